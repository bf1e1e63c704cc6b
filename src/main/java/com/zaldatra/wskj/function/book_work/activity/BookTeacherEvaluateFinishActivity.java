/*
 * Shows a teacher the final evaluation summary for one student's task. skipToCurrent puts four id
 * strings into the launch intent. onCreate inflates the layout, binds the views and calls
 * initFinishData, which copies those extras into fields and calls getData. getData shows a
 * progress dialog and requests the evaluation detail. Its reply fills the student header, the
 * final score and level, the self, classmate and teacher scores, and a classmate label that names
 * the helper when one is given. Both buttons set RESULT_OK and finish, so a caller waiting for a
 * result sees the same outcome either way.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.book_work.bean.TaskTotalBean;
import com.zaldatra.wskj.function.book_work.request.BookEvalRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;

public class BookTeacherEvaluateFinishActivity extends BaseActivity {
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
    @BindView(R.id.tvTeacherScore)
    TextView mTvTeacherScore;
    @BindView(R.id.tvClassmate)
    TextView mTvClassmate;

    /**
     * Set only by initFinishData from the launch extras and used only as request arguments; a
     * missing extra leaves its field null.
     */
    private String mTaskId;
    private String mStudentUserId;
    private String mHwId;
    private String mHwsubId;
    /**
     * Created lazily in getData. Every reply path dismisses it before doing anything else.
     */
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_teracher_evaluate_finish);
        // The views must be bound before getData's reply writes to them.
        ButterKnife.bind(this);
        initFinishData();
    }

    private void initFinishData() {
        Intent intent = getIntent();
        mTaskId = intent.getStringExtra("KEY_TASK_ID");
        mStudentUserId = intent.getStringExtra("KEY_STUDENT_USER_ID");
        mHwId = intent.getStringExtra("KEY_HW_ID");
        mHwsubId = intent.getStringExtra("KEY_HW_SUB_ID");
        this.getData();
    }

    @OnClick({R.id.imgBack, R.id.tvToStudentList})
    public void onClick(View view) {
        // Both ids set RESULT_OK, so the caller cannot tell which one was tapped and learns only
        // that the screen closed normally.
        switch (view.getId()) {
            case R.id.imgBack:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tvToStudentList:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
        BookEvalRequest.getBookEvalDetail(mHwId, mHwsubId, mTaskId, mStudentUserId
                , false
                , new OnHttpServiceListener<TaskTotalBean>() {
                    @Override
                    public void result(TaskTotalBean mTaskTotalBean) {
                        mCustomDialogUtil.dismissDialog();
                        // A null bean leaves all the views unchanged; the dialog is already
                        // closed.
                        if (mTaskTotalBean != null) {
                            if (mTaskTotalBean.studentInfo != null) {
                                ImageGlideUtil.setCircleImage(BookTeacherEvaluateFinishActivity.this, mImgIcon, mTaskTotalBean.studentInfo.user_head);
                                mTvName.setText(mTaskTotalBean.studentInfo.name);
                                mTvNum.setText("学号：" + mTaskTotalBean.studentInfo.studentcode);
                            }
                            // Score, level and the three partial scores come from bean getters and
                            // are set even when studentInfo is null. The header, by contrast,
                            // reads studentInfo fields directly.
                            mTvScore.setText(mTaskTotalBean.getEvalFinalScore());
                            // For example, a level getter returning "A" shows "等级：A".
                            mTvLevel.setText("等级：" + mTaskTotalBean.getEvalLevel());

                            mTvSelfScore.setText(mTaskTotalBean.getEvalSelfScore());
                            mTvClassmateScore.setText(mTaskTotalBean.getEvalHelpScore());
                            mTvTeacherScore.setText(mTaskTotalBean.getEvalTeacherScore());

                            // A null or empty name gives plain "互评"; a name N gives "互评(来自：N)".
                            String mHelpNameNoDefault = mTaskTotalBean.getHelpNameNoDefault();
                            if (TextUtils.isEmpty(mHelpNameNoDefault)) {
                                mTvClassmate.setText("互评");
                            } else {
                                mTvClassmate.setText("互评(来自：" + mHelpNameNoDefault + ")");
                            }
                        }
                    }

                    @Override
                    public void error(String message) {
                        mCustomDialogUtil.dismissDialog();
                        // Error and no network act the same: close the dialog and show the
                        // message, leaving the views unfilled.
                        toast(message);
                    }

                    @Override
                    public void notNet(String message) {
                        mCustomDialogUtil.dismissDialog();
                        toast(message);
                    }
                });
    }

    /**
     * Unlike the student screen there is no mode extra. The four keys pair by position with the
     * four values and match what initFinishData reads.
     */
    public static void skipToCurrent(Context context, String hwId, String hwsubId
            , String mTaskId, String studentUserId) {
        BQActivitySkipUtil.skip(context, new String[]{
                        "KEY_HW_ID", "KEY_HW_SUB_ID"
                        , "KEY_TASK_ID", "KEY_STUDENT_USER_ID"}
                , new Serializable[]{hwId, hwsubId, mTaskId, studentUserId}
                , BookTeacherEvaluateFinishActivity.class);
    }
}
