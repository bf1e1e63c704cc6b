/*
 * Shows one student's evaluation for a task. A header card holds the photo, name, student code and
 * the final, level, self, classmate and teacher scores, and a list of scoring criteria rows sits
 * below it. refresh() in onCreate leads to getData, which fetches the evaluation, fills the
 * header, decides which score columns can be edited and hands the rows and edit flags to the
 * adapter. When the screen is opened with isTeacherEdit, a submit button is added; submitEval
 * reads back the rows the adapter holds, checks them, posts them, then opens the finish screen and
 * closes with RESULT_OK. The edit flags set by getData are read by submitEval, so a submit uses
 * whatever the last load decided.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.book_work.adapter.BookEvalStudentScoreDeatilAdapter;
import com.zaldatra.wskj.function.book_work.bean.TaskTotalBean;
import com.zaldatra.wskj.function.book_work.enun.InputEnum;
import com.zaldatra.wskj.function.book_work.request.BookEvalRequest;
import com.zaldatra.wskj.function.book_work.util.BookWorkButtomUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主要功能:评价每个学生的成绩详情。
 */
public class BookEvalStudentScoreDetailAcitivity extends CCRecyclerViewActivity {

    @BindView(R.id.rlPersonEvalDetail)
    RelativeLayout mRlItem;
    @BindView(R.id.imgIcon)
    ImageView mImgIcon;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvNum)
    TextView mTvNum;
    @BindView(R.id.tvScore)
    TextView mTvScore;
    @BindView(R.id.tvLevel)
    TextView mTvLevel;
    @BindView(R.id.tvSelfScore)
    TextView mTvSelfScore;
    @BindView(R.id.tvClassmateScore)
    TextView mTvClassmateScore;
    @BindView(R.id.tvClassmate)
    TextView mTvClassmate;
    @BindView(R.id.tvTeacherScore)
    TextView mTvTeacherScore;

    /**
     * Read from the isTeacherEdit extra; it chooses whether a submit button is added and whether
     * fillTopData sets the title.
     */
    private boolean mIsTeacherEdit = false;

    private String mHwId;
    private String mHwsubId;
    private String mTaskId;
    private String mStudentUserId;
    private BookEvalStudentScoreDeatilAdapter mAdapter;

    /**
     * Both flags are set again on each successful load in getData, and they then decide whether
     * submitEval collects the optional self and classmate scores.
     */
    private boolean mSelfScoreEdit = false;  //自评是否可以打自评分
    private boolean mHelpScoreEdit = false;  //互评是否可以编辑

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleLineVisible(View.VISIBLE);

        mIsTeacherEdit = getIntent().getBooleanExtra("isTeacherEdit", false);//是否为教师编辑

        setTitle("");

        // These ids name the homework, sub-homework, task and student; they are passed unchanged
        // to both the load and the submit requests.
        mHwId = getIntent().getStringExtra("KEY_HW_ID");
        mHwsubId = getIntent().getStringExtra("KEY_HW_SUB_ID");
        mTaskId = getIntent().getStringExtra("KEY_TASK_ID");
        mStudentUserId = getIntent().getStringExtra("KEY_STUDENT_USER_ID");

        //布局改变
        mRlItem.setPadding(0, 0, 0, DensityUtil.dp2px(this, 15));
        mRlItem.setBackgroundResource(R.drawable.shape_white_4_bg);

        // The adapter starts with no data; rows arrive through replaceAll after getData succeeds.
        mAdapter = new BookEvalStudentScoreDeatilAdapter(this, null);
        getRecyclerView().setAdapter(mAdapter);

        //如果是编辑状态，需要显示 提交按钮操作
        if (mIsTeacherEdit) {
            // The default bottom view is hidden and a single submit button is added; getData shows
            // the bottom view again when the response allows editing the top section.
            setBottomView(View.GONE);
            TextView view = BookWorkButtomUtil.getButtomTextView(this);
            view.setText("提交");
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//提交
                    submitEval();
                }
            });
            addButtomView(view);
        }

        // The whole evaluation comes back in one request, so paging is turned off.
        setLoadMore(false);  //关闭上拉加载

        refresh();
    }

    /**
     * Validates and posts the scores entered in the adapter rows. Every sub-criterion must have
     * selfInputScore, or nothing is sent. Self and classmate scores are optional, but once any are
     * entered they must cover every sub-criterion.
     */
    private void submitEval() {

        final List<TaskTotalBean.TaskStandardBean> data = mAdapter.getData();
        Map<String, String> scoreMap = new HashMap<>();
        Map<String, String> selfStudentScoreMap = new HashMap<>();
        Map<String, String> helpScoreMap = new HashMap<>();
        String tearcheInput = null;
        String selfInput = null;
        for (TaskTotalBean.TaskStandardBean bean : data) {
            if (bean.sub != null) {
                for (TaskTotalBean.TaskStandardsubBean sub : bean.sub) {
                    // A single empty required score stops the whole submit here, before any
                    // request is made.
                    if (TextUtils.isEmpty(sub.selfInputScore)) { //必填
                        toast("你还有未评价项，无法提交。");
                        return;
                    }
                    if (mSelfScoreEdit) {
                        if (!TextUtils.isEmpty(sub.selfInputStudentScore)) {  //不是必填
                            selfStudentScoreMap.put(sub.taskstandardsub_id, sub.selfInputStudentScore);
                        }
                    }
                    if (mHelpScoreEdit) {
                        if (!TextUtils.isEmpty(sub.selfInputHelpScore)) {  //不是必填
                            helpScoreMap.put(sub.taskstandardsub_id, sub.selfInputHelpScore);
                        }
                    }
                    scoreMap.put(sub.taskstandardsub_id, sub.selfInputScore);
                }
            }

            // If several rows carry the same input type, the text of the last one wins; if none
            // does, the value stays null.
            if (bean.inputEnum == InputEnum.tearcheInput) {
                tearcheInput = bean.editContent;
            }
            if (bean.inputEnum == InputEnum.selfInput) {
                selfInput = bean.editContent;
            }
        }
        // The maps are keyed by taskstandardsub_id, so repeated ids count only once in these
        // sizes.
        int scoreSubSize = scoreMap.size();
        int selfStudentSize = selfStudentScoreMap.size();
        int helpSize = helpScoreMap.size();

        // Partial optional scores are rejected. With 4 sub-criteria and self scores on 2 of them,
        // 2 > 0 and 2 < 4, so the toast shows. 0 of 4 or 4 of 4 passes.
        if ((selfStudentSize > 0 && selfStudentSize < scoreSubSize) || (helpSize > 0 && helpSize < scoreSubSize)) {
            toast("你还有未评价项，无法提交。");
            return;
        }


        setDataType(0);
        showLoading();
        BookEvalRequest.submitEval(mHwId, mHwsubId, mTaskId, mStudentUserId, selfStudentScoreMap, helpScoreMap, scoreMap,
                selfInput, "top", tearcheInput,
                new OnHttpServiceListener() {
                    @Override
                    public void result(Object obj) {
                        dismissLoading(null);
                        // The result code tells the opener that scores changed, before this screen
                        // is replaced by the finish screen.
                        setResult(RESULT_OK);

                        BookTeacherEvaluateFinishActivity.skipToCurrent(BookEvalStudentScoreDetailAcitivity.this, mHwId, mHwsubId, mTaskId, mStudentUserId);
                        finish();
                    }

                    @Override
                    public void error(String error) {
                        // On failure the screen stays open with its entries intact, so the user
                        // can submit again.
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
        BookEvalRequest.getBookEvalDetail(mHwId, mHwsubId, mTaskId, mStudentUserId, false, new OnHttpServiceListener<TaskTotalBean>() {
            @Override
            public void result(TaskTotalBean bean) {
                dismissLoading(null);
                if (bean != null) {

                    setEmptyDefault(0);
                    fillTopData(bean);

                    boolean teacherEvalCanEdit = bean.getTeacherEvalCanEdit();
                    if (bean.topCanEdit) {
                        setBottomView(View.VISIBLE);
                    }

                    // The self and classmate columns become editable only when the response has
                    // that kind of evaluation and the top section is editable.
                    if (bean.hasSelfEval() && bean.topCanEdit) {
                        mSelfScoreEdit = true;
                    } else {
                        mSelfScoreEdit = false;
                    }
                    if (bean.haseHelpEval() && bean.topCanEdit) {
                        mHelpScoreEdit = true;
                    } else {
                        mHelpScoreEdit = false;
                    }

                    //最后增加   教师评（根据权限判断可不可以修改）
                    List<TaskTotalBean.TaskStandardBean> beanList = bean.getTaskStandardBeanList(false);
                    // A null criteria list becomes an empty one, so the self and teacher rows can
                    // still be appended.
                    if (beanList == null) {
                        beanList = new ArrayList<>();
                    }

                    // Rows are ordered with the criteria first, then the self-evaluation row if
                    // there is one, and the teacher row last.
                    TaskTotalBean.TaskStandardBean selfTaskStardardBean = bean.getSelfTaskStardardBean(mSelfScoreEdit);
                    if (selfTaskStardardBean != null) {
                        beanList.add(selfTaskStardardBean);
                    }

                    TaskTotalBean.TaskStandardBean teacherTaskStardardBean = bean.getTeacherTaskStardardBean(bean.getTeacherEvalCanEdit());
                    beanList.add(teacherTaskStardardBean);


                    setTitle(bean.getTaskTitle(false));
                    // The flags are set before replaceAll so that the new rows are drawn with the
                    // current edit state.
                    mAdapter.setIsEditScore(teacherEvalCanEdit, mSelfScoreEdit, mHelpScoreEdit);
                    mAdapter.replaceAll(beanList);

                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
                setEmptyDefault(2);
            }
        });
    }


    private void fillTopData(TaskTotalBean bean) {

        String taskTitle = bean.getTaskTitle(false);
        if (!mIsTeacherEdit) {
            setTitle(taskTitle);
        }
        if (bean.studentInfo != null) {
            ImageGlideUtil.setCircleImage(this, mImgIcon, bean.studentInfo.user_head);
            mTvName.setText(bean.studentInfo.name);
            mTvNum.setText("学号：" + bean.studentInfo.studentcode);
        }

        mTvScore.setText(bean.getEvalFinalScore());
        mTvLevel.setText("等级：" + bean.getEvalLevel());
        mTvSelfScore.setText(bean.getEvalSelfScore());
        mTvClassmateScore.setText(bean.getEvalHelpScore());
        mTvTeacherScore.setText(bean.getEvalTeacherScore());
        String helpNameNoDefault = bean.getHelpNameNoDefault();
        // The classmate label names the evaluator only when a name is present.
        if (TextUtils.isEmpty(helpNameNoDefault)) {
            mTvClassmate.setText("互评");
        } else {
            mTvClassmate.setText("互评(来自：" + helpNameNoDefault + ")");
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_eval_student_score_detail;
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void setEmptyDefault(int dataType) {
        super.setEmptyDefault(dataType);
        // The header card shows only after a successful load; an empty, error or no-network state
        // hides it.
        if (dataType == 0) { //加载成功后
            mRlItem.setVisibility(View.VISIBLE);
        } else {
            mRlItem.setVisibility(View.GONE);
        }
    }

    /**
     * Opens this screen for a result. The extras keys match the ones read in onCreate, and
     * RESULT_OK comes back after a successful submit.
     */
    public static void skipToCurrent(BaseActivity activity, int requestCode, boolean isTeacherEdit, String hwId, String hwSubId, String taskId, String studentUserId) {
        activity.skipForResult(new String[]{"isTeacherEdit", "KEY_HW_ID", "KEY_HW_SUB_ID", "KEY_TASK_ID", "KEY_STUDENT_USER_ID"},
                new Serializable[]{isTeacherEdit, hwId, hwSubId, taskId, studentUserId}, BookEvalStudentScoreDetailAcitivity.class, requestCode);
    }


}
