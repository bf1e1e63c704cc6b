/*
 * Lists the students of one homework page by page and opens a chosen student's submitted answers
 * in the exam screen for marking. onCreate reads the extras that skipToCurrent writes, builds the
 * header and adapter, then calls refresh. getData loads the page given by getPage and either
 * replaces or extends the adapter's rows. A row action reaches workReadover, which fetches that
 * student's topics and starts the exam screen for a result. Returning with REQUEST_CODE_UPDATE
 * reloads the list.
 */
package com.zaldatra.wskj.function.school_merger.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.school_merger.adapter.StudyConditionWorkStudentListAdapter;
import com.zaldatra.wskj.function.school_merger.bean.WorkStudentListTotalBean;
import com.zaldatra.wskj.function.school_merger.request.WorkReadOverRequest;
import com.zaldatra.wskj.function.statistics.request.StatisticsRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class StudyConditionWorkStudentListActivity extends CCRecyclerViewActivity implements StudyConditionWorkStudentListAdapter.OnStudyConditionWorkStudentListener {
    private StudyConditionWorkStudentListAdapter mAdapter;

    /**
     * Course and homework ids come from the intent and go unchanged into both requests; mPaperId
     * is used only when fetching a student's topics.
     */
    private String mCourseId;
    private String mHwId;
    private String mPaperId;

    private TextView mTvWorkName;
    private String mHwName;

    /**
     * Request code for the exam screen; onActivityResult reloads the list only for this code.
     */
    private final static int REQUEST_CODE_UPDATE = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mCourseId = intent.getStringExtra("course_id");
        mHwId = intent.getStringExtra("hw_id");
        mHwName = intent.getStringExtra("hw_name");
        // Keys must match the names used in skipToCurrent; a missing extra leaves the field null.
        mPaperId = intent.getStringExtra("paper_id");

        setTitle(intent.getStringExtra("title"));
        setTitleLineVisible(View.VISIBLE);

        // Must run after mHwName is read, because setTopicView copies it into the header text.
        setTopicView();

        setFreshHeaderColor(R.color.transparent);

        // 12dp is converted to pixels and applied to left, right and bottom, with no top padding.
        int spacing = DensityUtil.dp2px(this, 12.0F);
        getRecyclerView().setPadding(spacing, 0, spacing, spacing);

        // The adapter starts with no data; its row callback is routed to workReadover through a
        // method reference.
        mAdapter = new StudyConditionWorkStudentListAdapter(this, null, this::workReadover);
        getRecyclerView().setAdapter(mAdapter);
        refresh();
    }

    /**
     * 设置头
     */
    private void setTopicView() {
        View top = LayoutInflater.from(this).inflate(R.layout.top_study_condition_work_student_list, null);
        mTvWorkName = top.findViewById(R.id.tvWorkName);

        mTvWorkName.setText(mHwName);

        addTopView(top);
    }

    @Override
    public void getData() {
        showLoading();
        WorkReadOverRequest.getWorkStudentList(getPage(), mCourseId, mHwId, new OnHttpServiceListener<WorkStudentListTotalBean>() {
            @Override
            public void result(WorkStudentListTotalBean bean) {
                dismissLoading(null);
                // A null at any level, or a total of zero or less, shows empty state 1 and leaves
                // the current rows untouched; error and no-network use states 3 and 2 below.
                if (bean == null || bean.data == null || bean.data.data == null || bean.data.data.total <= 0) {
                    setEmptyDefault(1);
                    return;
                }
                setEmptyDefault(0);
                if (bean.data.data.data != null && bean.data.data.data.size() > 0) {
                    // Page 1 or lower replaces all rows and later pages append. The next page is
                    // current_page + 1, so a reply for page 2 makes the next request ask for page
                    // 3. An empty row list leaves the page number unchanged.
                    if (bean.data.data.current_page <= 1) {
                        mAdapter.replaceAll(bean.data.data.data);
                    } else {
                        mAdapter.addAll(bean.data.data.data);
                    }
                    setPage(bean.data.data.current_page + 1);
                }
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * Keys and values are paired by position, so both arrays must stay in the same order.
     */
    public static void skipToCurrent(Context context, String title, String courseId, String hwId, String hwName, String paper_id) {
        BQActivitySkipUtil.skip(context, new String[]{"title", "course_id", "hw_id", "hw_name", "paper_id"},
                new Serializable[]{title, courseId, hwId, hwName, paper_id}, StudyConditionWorkStudentListActivity.class);
    }

    @Override
    public void workReadover(int position, WorkStudentListTotalBean.StudentBean item) {
        // An empty endtime means the student has not handed in, so only a toast is shown and no
        // request is made.
        if (TextUtils.isEmpty(item.endtime)) {
            toast("用户未交卷");
            return;
        }
        setDataType(0);
        showLoading();
        WorkReadOverRequest.getTopics(item.partnercode, mCourseId, mPaperId, new OnHttpServiceListener<List<BQQuestionTypeBean>>() {
            @Override
            public void result(List<BQQuestionTypeBean> topic_list) {
                dismissLoading(null);
                // A null or empty topic list shows a toast and does not open the exam screen.
                if (topic_list == null || topic_list.size() < 1) {
                    toast("试题即将上传，敬请期待");
                    return;
                }
                BQQuestionTotalBean bean = new BQQuestionTotalBean();
                bean.topic_list = topic_list;
                // Settings that open the exam screen as an already answered, scored paper with an
                // answer sheet and analysis shown, no bottom bar and no feedback, under the
                // school_merger report state.
                bean.selfDefineBean = new BQQuestionTotalBean.SelfBean();
                bean.selfDefineBean.model = BQQuestionTotalBean.ExamModel.chapter_exercise;
                bean.selfDefineBean.sourse = "作业详情";
                bean.selfDefineBean.selfHasSubmit = false;
                bean.selfDefineBean.selfIsCorrect = true;
                bean.selfDefineBean.selfHasScore = true;
                bean.selfDefineBean.showAnly = true;
                bean.selfDefineBean.hasBottom = false;
                bean.selfDefineBean.selfHasSheet = true;
                bean.selfDefineBean.selfHasFeedBack = false;
                bean.selfDefineBean.selfIsSchoolMerger = true;
                bean.selfDefineBean.selfSheetShowTopic = true;
                bean.selfDefineBean.selfIsShowAutoTip = false;
                bean.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.school_merger;

                // Key/value parameters carried in the bean, pairing the current user's id with the
                // marked student's partnercode and the course, homework and paper ids.
                bean.selfDefineBean.selfWordMap = new HashMap<>();
                bean.selfDefineBean.selfWordMap.put("user_id", UserBean.getInstance().user_id);
                bean.selfDefineBean.selfWordMap.put("course_id", mCourseId);
                bean.selfDefineBean.selfWordMap.put("flag", "tt");
                bean.selfDefineBean.selfWordMap.put("hw_id", mHwId);
                bean.selfDefineBean.selfWordMap.put("paper_id", mPaperId);
                bean.selfDefineBean.selfWordMap.put("course_id", mCourseId);
                bean.selfDefineBean.selfWordMap.put("student_partnercode", item.partnercode);
                bean.selfDefineBean.selfHasReportContinue = false;
                bean.selfDefineBean.selfViewType = StatisticsRequest.ViewTypeEnum.none;
                // Relative paths handed to the exam screen for submitting and for fetching the
                // report.
                bean.selfDefineBean.submitUrl = "/school/topic/submitExam";
                bean.selfDefineBean.getReportUrl = "/school/topic/paperReport";

                // Started for a result so that onActivityResult can reload the list when the exam
                // screen closes.
                QuestionOptionUtil.skipToExamForResult(StudyConditionWorkStudentListActivity.this,
                        bean, REQUEST_CODE_UPDATE, false);
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the resultCode is, so a cancelled exam screen also triggers a refresh.
        if (requestCode == REQUEST_CODE_UPDATE) {
            refresh();
        }
    }
}
