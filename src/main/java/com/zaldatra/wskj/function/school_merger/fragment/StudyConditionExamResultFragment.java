/*
 * Lists a course's exam results page by page and opens the report of a tapped exam. Paging works
 * as in the online exam list: page 1 replaces the rows, later pages append them, and the next page
 * is current_page + 1 only when rows came back. A tap opens the report only for exams whose ispub
 * is 1, and other taps do nothing.
 */
package com.zaldatra.wskj.function.school_merger.fragment;

import android.view.View;

import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.school_merger.activity.ExamReportActivity;
import com.zaldatra.wskj.function.school_merger.adapter.StudyConditionExamResultAdapter;
import com.zaldatra.wskj.function.school_merger.bean.ExamTotalBean;
import com.zaldatra.wskj.function.school_merger.enums.ExamTabEnum;
import com.zaldatra.wskj.function.school_merger.request.ExamRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 考试
 */
public class StudyConditionExamResultFragment extends CCRecyclerViewFragment {

    private StudyConditionExamResultAdapter mAdapter;
    private String mCourseId;
    private ExamTabEnum mTabEnum;

    /**
     * Refreshes only while the adapter is empty, so switching back to the tab keeps the rows
     * already loaded.
     */
    @Override
    protected void lazyLoadGetDataMore(boolean root) {
        super.lazyLoadGetDataMore(root);
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View mRootView) {
        super.initViewsAndEvents(mRootView);
        mCourseId = FragmentUtil.getString(this, "course_id");
        // Course id and tab are read once from the arguments and reused by every list request and
        // by the report launch.
        mTabEnum = (ExamTabEnum) FragmentUtil.getSerializable(this, "exam_tab");
        int spaces = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(spaces, spaces, true, true));
        mAdapter = new StudyConditionExamResultAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                ExamTotalBean.ExamBean examBean = mAdapter.getItem(position);
                // ispub 1 means the grading has been published; only then is the report screen
                // opened, with the "tt" flag and the school paper-report path.
                if (examBean.ispub == 1) {//批阅发布
                    ExamReportActivity.skipToCurrent(mContext, mCourseId, examBean.paper_id, "tt", examBean.exam_id, null, "/school/topic/paperReport");
                }
            }
        });
    }

    @Override
    public void getData() {
        showLoading();
        ExamRequest.getCourseExamList(getPage(), mCourseId, null, null, null, mTabEnum, new OnHttpServiceListener<ExamTotalBean>() {
            @Override
            public void result(ExamTotalBean result) {
                dismissLoading(null);
                // A missing reply, a missing paginate part or a total of zero or less gives
                // empty-state code 1; otherwise code 0 is set before the rows are applied.
                if (result == null || result.paginate == null || result.paginate.total <= 0) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    if (result.paginate.data.size() > 0) {
                        if (result.paginate.current_page > 1) {
                            mAdapter.addAll(result.paginate.data);
                        } else {
                            mAdapter.replaceAll(result.paginate.data);
                        }
                        setPage(result.paginate.current_page + 1);
                    }
                }
            }

            // Server errors pass empty-state code 3 and loss of network passes 2, each after
            // closing the loader with the message.
            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String errorMsg) {
                dismissLoading(errorMsg);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    protected boolean setBg() {
        return false;
    }
}
