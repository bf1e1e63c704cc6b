/*
 * Shows one student's result detail for a single course, paper and exam, identified by the launch
 * extras. getData turns the server response into a list of section kinds for the adapter: a
 * summary when per-subject results exist, and a detail section when questions exist. For the
 * detail section it also builds a question bundle, mTotalBean. The three adapter callbacks write a
 * selection into that shared bundle and open the exam view, so they depend on getData having built
 * it from a response with questions.
 */
package com.zaldatra.wskj.function.liankao.activity;

import android.content.Context;
import android.os.Bundle;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.adapter.BQAnswerSheetAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.request.BQQuestionReportRequest;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.liankao.LiankaoConfig;
import com.zaldatra.wskj.function.liankao.adapter.LiankaoScoreDetailAdapter;
import com.zaldatra.wskj.function.liankao.bean.LiankaoResultDetailBean;
import com.zaldatra.wskj.function.liankao.enums.LiankaoScoreDetailItemEnum;
import com.zaldatra.wskj.function.liankao.request.LiankaoRequest;
import com.zaldatra.wskj.function.school_merger.bean.TopicTotalBean;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiankaoScoreDetailActivity extends CCRecyclerViewActivity implements BQAnswerSheetAdapter.AnswerSheetItemClickListener, LiankaoScoreDetailAdapter.OnAnlyListener {

    /**
     * Values are paired with keys by position, so examcode is stored under "student_code", which
     * is the key onCreate reads back.
     */
    public static void skipToCurrent(Context context, String course, String course_id, String paper_id, String exam_id, String examcode) {
        BQActivitySkipUtil.skip(context, new String[]{"liankao_course", "liankao_course_id", "liankao_paper_id", "liankao_exam_id", "student_code"},
                new Serializable[]{course, course_id, paper_id, exam_id, examcode}, LiankaoScoreDetailActivity.class);
    }

    /**
     * Question bundle built from the response's topic list; it stays null until a response with at
     * least one topic arrives and is reused by every callback.
     */
    private BQQuestionTotalBean mTotalBean;
    private String mPaperId, mExamId, mStudentCode,mCourse,mCourseId;
    private LiankaoScoreDetailAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paging is turned off because getData sends no page number and loads the whole result in
        // one request.
        setRefresh(false);
        setLoadMore(false);
        setTitle("成绩详情");
        mCourse=getIntent().getStringExtra("liankao_course");
        mCourseId = getIntent().getStringExtra("liankao_course_id");
        mPaperId = getIntent().getStringExtra("liankao_paper_id");
        mExamId = getIntent().getStringExtra("liankao_exam_id");
        mStudentCode = getIntent().getStringExtra("student_code");
        // The adapter starts with no data, and this activity is passed in as both the answer-sheet
        // click listener and the analysis listener.
        mAdapter=new LiankaoScoreDetailAdapter(this,null,this,this);
        getRecyclerView().setAdapter(mAdapter);
        getData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_liankao_score_detail;
    }

    @Override
    public void getData() {
        showLoading();
        LiankaoRequest.getLiankaoResultDetail(mCourseId, mPaperId, mExamId, mStudentCode, new OnHttpServiceListener<LiankaoResultDetailBean>() {
            @Override
            public void result(LiankaoResultDetailBean resultBean) {
                dismissLoading(null);
                if (resultBean != null) {
                    // Resets the empty state before the sections are decided, and falls back to 1
                    // below if none are found.
                    setEmptyDefault(0);
                    // Section kinds in display order. For example, a response with subjects but no
                    // topics yields only [summary].
                    List<LiankaoScoreDetailItemEnum> data=new ArrayList<>();
                    if(resultBean.user_exam_subjects!=null&&resultBean.user_exam_subjects.size()>0){
                        data.add(LiankaoScoreDetailItemEnum.summary);
                    }

                    if(resultBean.topic_list!=null&&resultBean.topic_list.size()>0) {
                        data.add(LiankaoScoreDetailItemEnum.detail);
                        // The topic list is wrapped in a TopicTotalBean so QuestionOptionUtil can
                        // fill it. The map carries the user, province, course, paper and exam code
                        // for the filled bundle.
                        TopicTotalBean bean = new TopicTotalBean();
                        bean.topic_list = resultBean.topic_list;
                        Map<String, String> topicMap = new HashMap<>();
                        topicMap.put("user_id", UserBean.getInstance().user_id);
                        topicMap.put("province_id", LiankaoConfig.getLiankaoProvinceId());
                        topicMap.put("course_id", mCourseId);
                        topicMap.put("paper_id", mPaperId);
                        topicMap.put("examcode", mStudentCode);
                        mTotalBean = QuestionOptionUtil.fillBQQuestionTotalBeanData(bean, topicMap);
                    }
                    // With neither subjects nor topics the empty state is shown, but the adapter
                    // still receives the empty section list below.
                    if(data.size()<1)
                        setEmptyDefault(1);
                    // The adapter gets the section kinds together with the raw data each section
                    // needs: the bundle, the subject results, the score and the course name.
                    mAdapter.replaceAll(data,mTotalBean,resultBean.user_exam_subjects,resultBean.getscore,mCourse);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String msg) {
                // The error and no-network paths both pass the message on when dismissing the
                // loader, and differ only in the empty-state code.
                dismissLoading(msg);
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
    public void itemClick(int pos, String examSubject) {
        // An answer-sheet tap records the tapped subject and position in selfDefineBean, and the
        // exam view receives them through the bundle.
        mTotalBean.selfDefineBean.index=examSubject;
        mTotalBean.selfDefineBean.position=pos;
        QuestionOptionUtil.skipToExam(this,mTotalBean);
    }

    @Override
    public void allAnly() {
        // An empty index and position -1 clear any selection left by an earlier itemClick, because
        // the same bundle object is reused.
        mTotalBean.selfDefineBean.index="";
        mTotalBean.selfDefineBean.position=-1;
        QuestionOptionUtil.skipToExam(this,mTotalBean);
    }

    @Override
    public void errAnly() {
        mTotalBean.selfDefineBean.index="";
        mTotalBean.selfDefineBean.position=-1;
        // errorAnly derives a separate bundle from mTotalBean. When that bundle has no topics, a
        // toast replaces navigation, so an empty exam view is never opened.
        BQQuestionTotalBean baseBean=BQQuestionReportRequest.errorAnly(mTotalBean);
        if(baseBean.topic_list.size()<1){
            toast("暂无错题");
        }else{
            QuestionOptionUtil.skipToExam(this,baseBean);
        }
    }
}
