/*
 * Lists the practice papers and exams for one course section and category, fetched page by page
 * from CCCourseStudyRequest. Each response row is converted to a VEChapterTotalBean.VEChapterBean
 * so that VEChapterPracticeAdapter can show it. Tapping a row fetches that paper's topics. If
 * there are any, getPaperData fills in the question bean's self-defined settings and opens the
 * paper with QuestionOptionUtil.skipToExam.
 */
package com.zaldatra.wskj.cloud_course.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.cloud_course.bean.CCCourseStudyTotalBean;
import com.zaldatra.wskj.cloud_course.request.CCCourseStudyRequest;
import com.zaldatra.wskj.cloud_course.request.CCTopicRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.adapter.VEChapterPracticeAdapter;
import com.zaldatra.wskj.vocational_education.bean.VEChapterTotalBean;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class CCCourseWorkFragment extends CCRecyclerViewFragment {

    private int mMode;
    private VEChapterPracticeAdapter mAdapter;

    private String mMCid;
    private String mChapterId;
    private String mChaptersubId;
    /**
     * mCatId filters the list request. mCatName is copied into each opened paper as its sourse.
     */
    private String mCatId, mCatName;
    public CCCourseWorkFragment setData(String mcId, String chapterId, String chaptersubId, String catId, String catName) {
        mMCid = mcId;
        mChapterId = chapterId;
        mChaptersubId = chaptersubId;
        mCatId = catId;
        mCatName = catName;
        mMode = 3;
        return this;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean needLoad) {
        super.lazyLoadGetDataMore(needLoad);

        // Fetches only while the list is empty, and first resets to page 1 and data type 0 so the
        // response replaces the rows.
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            setDataType(0);
            setPage(1);
            getData();
        }
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);

        // Converts 12 dp to pixels for the screen density and applies it as a margin on every
        // side.
        int padding = DensityUtil.dp2px(mContext, 12);
        // The cast assumes the RecyclerView sits in a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
        params.setMargins(padding, padding, padding, padding);
        // With WRAP_CONTENT height, the background drawable covers only the rows instead of the
        // whole area.
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        mRecyclerView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white_4_bg));

        mAdapter = new VEChapterPracticeAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                getPaperData(mAdapter.getItem(position));
            }
        });
    }


    private void getPaperData(VEChapterTotalBean.VEChapterBean bean) {
        showLoading();
        // The paper is identified by the tapped row's own mc_id and paper_id, not by this
        // fragment's fields.
        CCTopicRequest.getMoocTopicList(false, bean.mc_id, bean.paper_id, new OnHttpServiceListener<BQQuestionTotalBean>() {
            @Override
            public void result(BQQuestionTotalBean data) {
                dismissLoading(null);

                // An empty or missing topic list is reported with a toast. Otherwise the paper opens.
                if (data == null || data.topic_list == null || data.topic_list.size() < 1) {
                    toast("试题即将上传，敬请期待");
                } else {
                    // A new SelfBean is created for every opening. Sheet, feedback and submit are
                    // enabled for both exams and practice.
                    data.selfDefineBean = new BQQuestionTotalBean.SelfBean();
                    data.selfDefineBean.selfHasSheet = true;
                    data.selfDefineBean.selfHasFeedBack = true;
                    data.selfDefineBean.selfHasSubmit = true;
                    data.selfDefineBean.model = BQQuestionTotalBean.ExamModel.cloud_course;
                    // The row's mc_id is stored under both mc_id and course_id. paper_id is turned
                    // into a String by concatenation.
                    data.selfDefineBean.selfWordMap.put("mc_id", bean.mc_id);
                    data.selfDefineBean.selfWordMap.put("paper_id", bean.paper_id + "");
                    data.selfDefineBean.selfWordMap.put("course_id", bean.mc_id);
                    data.selfDefineBean.sourse = mCatName;
                    // Only is_score 1 gets the exam report state. Any other value, for example 0,
                    // gets the practice state and also sets selfHasAnswer.
                    if (bean.is_score == 1) {//考试
                        data.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.exam;
                    } else {//练习
                        data.selfDefineBean.selfHasAnswer = true;
                        data.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.precitice;
                    }
                    QuestionOptionUtil.skipToExam(mContext, data);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
            }
        });
    }

    @Override
    public void getData() {
        showLoading();

        CCCourseStudyRequest.getUserStudyIndex(getPage(), mMCid, mChapterId, mChaptersubId, mCatId, new OnHttpServiceListener<CCCourseStudyTotalBean>() {
            @Override
            public void result(CCCourseStudyTotalBean data) {
                dismissLoading(null);
                // list stays null when the body is null or has no rows, and this sends control to
                // the empty branch below.
                List<VEChapterTotalBean.VEChapterBean> list = null;
                // Stays 0 when the body is null, so a missing body counts as a first page and
                // clears the list.
                int page = 0;
                if (data != null) {
                    page = data.page;
                    if (data.list != null && data.list.size() > 0) {
                        list = new ArrayList<>();
                        for (int i = 0; i < data.list.size(); i++) {
                            list.add(data.list.get(i).getVEChapterBean());
                        }
                    }
                }
                if (list != null && list.size() > 0) {
                    // Example: a page 2 response with 10 rows appends them and sets the next page
                    // to 3. A page 1 response replaces the rows.
                    if (page > 1) {
                        mAdapter.addAll(list);
                    } else {
                        mAdapter.replaceAll(list);
                    }
                    setPage(page + 1);
                    setEmptyDefault(0);

                } else if (page <= 1) {
                    mAdapter.clear();
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                // Failures set data type 3 and a missing network sets 2. In both cases the rows
                // already shown stay.
                setDataType(3);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
                setDataType(2);
            }
        });
    }
}
