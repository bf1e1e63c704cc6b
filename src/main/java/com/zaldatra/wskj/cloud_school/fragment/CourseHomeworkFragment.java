/*
 * Lists a course's homework papers page by page and opens the one the user taps, either to take it
 * or to view its result. setData is expected to run before the view is set up, because
 * initViewsAndEvents hands mFrom to the adapter and getData sends the stored ids. A school-course
 * item whose is_down is 0, and every item outside school courses, goes through getPaperData, which
 * opens the exam for a result; a school-course item with any other is_down goes through
 * getPaperResult. Both paths build a SelfBean that tells the question screens which parts to show
 * and which ids to send. When the exam screen returns with REQUEST_CODE_UPDATE, onActivityResult
 * reloads the list.
 */
package com.zaldatra.wskj.cloud_school.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.brushquestions.activity.BQExerciseReportActivity;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.cloud_course.bean.CCCourseStudyTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.cloud_course.request.CCTopicRequest;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity;
import com.zaldatra.wskj.cloud_school.adapter.CourseHomeworkAdapter;
import com.zaldatra.wskj.cloud_school.bean.CourseHomeworkTotalBean;
import com.zaldatra.wskj.cloud_school.request.CourseRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 作业
 */
public class CourseHomeworkFragment extends CCRecyclerViewFragment {

    /**
     * Matched in onActivityResult to reload the list after an exam opened by getPaperData returns.
     */
    private final static int REQUEST_CODE_UPDATE = 101;

    private CourseHomeworkAdapter mAdapter;

    private BaseCoursePlayTabActivity.From mFrom;
    private boolean mIsFromSchool;
    private String mCode,mCatName,mCourseId,mChapterId,mChaptersubId;

    /**
     * A null or empty catName leaves any earlier name in place, while every other field is
     * overwritten. mIsFromSchool is true only for school_course, so a null from gives false.
     */
    public CourseHomeworkFragment setData(String catName, String code, String courseId, String chapterId, String chaptersubId, BaseCoursePlayTabActivity.From from){
        if (!TextUtils.isEmpty(catName))
            this.mCatName = catName;
        this.mCode = code;
        this.mCourseId = courseId;
        this.mChapterId = chapterId;
        this.mChaptersubId = chaptersubId;
        this.mFrom = from;
        this.mIsFromSchool = from != null && from == BaseCoursePlayTabActivity.From.school_course;
        return this;
    }

    @Override
    public void getData() {
        showLoading();
        CourseRequest.getCourseTaskTab(this.mCode, this.mCourseId, this.mChapterId, this.mChaptersubId,null,null, getPage(), this.mFrom,new OnHttpServiceListener<CourseHomeworkTotalBean>() {
            @Override
            public void result(CourseHomeworkTotalBean courseHomeworkTotalBean) {
                dismissLoading(null);
                // An empty list on a later page changes nothing and leaves the page number as it
                // is, so the items already shown stay. An empty result, or a null bean, on page 1
                // shows empty state 1.
                if (courseHomeworkTotalBean != null && courseHomeworkTotalBean.list != null && courseHomeworkTotalBean.list.size() > 0) {
                    setEmptyDefault(0);

                    // The page number the server echoes decides between replacing and appending,
                    // not the page that was asked for.
                    if (courseHomeworkTotalBean.page == 1)
                        mAdapter.replaceAll(courseHomeworkTotalBean.list);
                    else
                        mAdapter.addAll(courseHomeworkTotalBean.list);

                    // Example: a reply for page 1 sets the next request to page 2.
                    setPage(courseHomeworkTotalBean.page + 1);
                } else if ((courseHomeworkTotalBean == null || courseHomeworkTotalBean.page == 1))
                    setEmptyDefault(1);
            }

            @Override
            public void error(String errorInfo) {
                dismissLoading(errorInfo);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);

        // The adapter starts with no items and is filled by getData. It takes mFrom, so setData
        // must already have run.
        mAdapter = new CourseHomeworkAdapter(mContext, null, mFrom);
        // 12dp converted to pixels and used for both spacing values of the decoration.
        final int marginDP = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(marginDP, marginDP, true, true));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int type, int position) {
                CCCourseStudyTotalBean.StudyBean data = mAdapter.getItem(position);

                // This is the same test that set mIsFromSchool in setData.
                if(mFrom != null && mFrom == BaseCoursePlayTabActivity.From.school_course){
                    if(data.is_down == 0){
                        getPaperData(data);
                    }else{
                        getPaperResult(data);
                    }
                }else{
                    getPaperData(data);
                }
            }
        });
    }

    /**
     * 获取结果
     */
    private void getPaperResult(CCCourseStudyTotalBean.StudyBean data) {
        showLoading();
        // Fetches the answered paper, with its report, by the item's mc_id and paper_id.
        CCTopicRequest.getMoocTopicResultList(mIsFromSchool, data.mc_id, data.paper_id, new OnHttpServiceListener<BQQuestionTotalBean>() {
            @Override
            public void result(BQQuestionTotalBean bqQuestionTotalBean) {
                dismissLoading(null);

                // A null reply or an empty topic list shows a toast instead of opening any screen.
                if(bqQuestionTotalBean != null && bqQuestionTotalBean.topic_list != null && bqQuestionTotalBean.topic_list.size() >= 1){
                    //试题
                    BQQuestionTotalBean.SelfBean selfBean = new BQQuestionTotalBean.SelfBean();
                    // Sets the flags for report mode, the answer sheet and the analysis view.
                    selfBean.selfHasSheet = true;
                    selfBean.isReport = true;
                    selfBean.showAnly = true;
                    if(!mIsFromSchool){
                        selfBean.selfHasFeedBack = true;
                    }else{
                        selfBean.selfHasFeedBack = false;
                    }
                    // Only school courses send partner_id. course_id is filled from mc_id, the
                    // same value as the mc_id key.
                    if(mIsFromSchool)
                        selfBean.selfWordMap.put("partner_id",CloudSchoolConfig.getSchoolId());
                    selfBean.selfWordMap.put("mc_id",data.mc_id);
                    selfBean.selfWordMap.put("paper_id",data.paper_id + "");
                    selfBean.selfWordMap.put("course_id",data.mc_id);
                    selfBean.sourse = mCatName;
                    selfBean.model = mIsFromSchool ? BQQuestionTotalBean.ExamModel.school_course :BQQuestionTotalBean.ExamModel.cloud_course;
                    selfBean.selfHasAnswer = false;
                    selfBean.reportState = BQQuestionTotalBean.ReportState.precitice;
                    // selfBean is attached before the single-topic branch below changes it.
                    // Because both refer to the same object, those later changes still reach the
                    // screen that is opened.
                    bqQuestionTotalBean.selfDefineBean = selfBean;

                    // A single-topic homework opens the exam screen titled "作业详情", with no sheet,
                    // answers or bottom bar. Any other paper opens BQExerciseReportActivity.
                    if(data.is_one_topic == 1){
                        selfBean.isOneHomeWork = true;
                        selfBean.homeworkName = "作业详情";
                        selfBean.selfHasSheet = false;
                        selfBean.selfHasAnswer = false;
                        selfBean.hasBottom = false;
                        QuestionOptionUtil.skipToExam(mContext,bqQuestionTotalBean);
                    }else{
                        QuestionOptionUtil.skipToReport(getActivity(), BQExerciseReportActivity.class,bqQuestionTotalBean,false);
                    }
                }else{
                    toast("试题即将上传，敬请期待");
                }
            }

            @Override
            public void error(String errorInfo) {
                // Failures only dismiss the loader with the message. The list and the empty state
                // are left as they are.
                dismissLoading(errorInfo);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    /**
     * 获取试题
     */
    private void getPaperData(CCCourseStudyTotalBean.StudyBean data) {
        setDataType(0);
        showLoading();
        // Fetches the paper to take, using the same flag and ids as the result request.
        CCTopicRequest.getMoocTopicList(mIsFromSchool,data.mc_id,data.paper_id,new OnHttpServiceListener<BQQuestionTotalBean>() {
            @Override
            public void result(BQQuestionTotalBean bqQuestionTotalBean) {
                dismissLoading(null);

                if(bqQuestionTotalBean != null && bqQuestionTotalBean.topic_list != null && bqQuestionTotalBean.topic_list.size() >= 1){
                    //试题
                    BQQuestionTotalBean.SelfBean selfBean = new BQQuestionTotalBean.SelfBean();
                    selfBean.selfHasSheet = true;
                    if(!mIsFromSchool){
                        selfBean.selfHasFeedBack = true;
                    }else{
                        selfBean.selfHasFeedBack = false;
                    }
                    // Unlike the result path, this one sets selfHasSubmit and leaves the report
                    // flags unset.
                    selfBean.selfHasSubmit = true;
                    if(mIsFromSchool) {
                        selfBean.selfWordMap.put("partner_id",CloudSchoolConfig.getSchoolId());
                        selfBean.model = BQQuestionTotalBean.ExamModel.school_course;
                    }else
                        selfBean.model = BQQuestionTotalBean.ExamModel.cloud_course;
                    selfBean.selfWordMap.put("mc_id",data.mc_id);
                    selfBean.selfWordMap.put("paper_id",data.paper_id + "");
                    // Only this path sends paper_token.
                    selfBean.selfWordMap.put("paper_token",data.paper_token);
                    selfBean.selfWordMap.put("course_id",data.mc_id);
                    selfBean.sourse = mCatName;
                    selfBean.model = mIsFromSchool ? BQQuestionTotalBean.ExamModel.school_course :BQQuestionTotalBean.ExamModel.cloud_course;
                    selfBean.reportState = BQQuestionTotalBean.ReportState.precitice;
                    bqQuestionTotalBean.selfDefineBean = selfBean;

                    // A single-topic paper hides the sheet and answers here, but it still opens
                    // through the same exam launch below.
                    if(data.is_one_topic == 1){
                        selfBean.isOneHomeWork = true;
                        selfBean.homeworkName = "作业详情";
                        selfBean.selfHasSheet = false;
                        selfBean.selfHasAnswer = false;
                    }

                    // Launched from this fragment, so the result comes back to this fragment's
                    // onActivityResult.
                    QuestionOptionUtil.skipToExamForResult(CourseHomeworkFragment.this,bqQuestionTotalBean,REQUEST_CODE_UPDATE);
                }else{
                    toast("试题即将上传，敬请期待");
                }
            }

            @Override
            public void error(String errorInfo) {
                dismissLoading(errorInfo);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads whatever the resultCode is, so even a cancelled exam triggers a refresh.
        if(requestCode == REQUEST_CODE_UPDATE){
            refreshData();
        }
    }
}
