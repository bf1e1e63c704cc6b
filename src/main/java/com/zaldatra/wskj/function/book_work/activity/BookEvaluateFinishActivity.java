/*
 * Shows the result screen after a student finishes an evaluation, in one of two modes picked by an
 * EvalShowEnum extra: self evaluation, or the other mode. skipToCurrent packs the mode and four id
 * strings into the launch intent. onCreate inflates the layout, binds the views and calls
 * initFinishData, which reads those extras back into fields, sets the labels for the mode and then
 * calls getData. getData shows a progress dialog and requests the evaluation detail with the
 * stored ids. Its reply fills the student header and the score and, in self mode, decides whether
 * tvToStudy is visible; onClick uses the same mode field to choose where that button leads.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.book_work.activity.BookEvalScoreActivity.EvalShowEnum;
import com.zaldatra.wskj.function.book_work.bean.TaskTotalBean;
import com.zaldatra.wskj.function.book_work.request.BookEvalRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;

public class BookEvaluateFinishActivity extends BaseActivity {
    @BindView(R.id.tvLabel)
    TextView mTvLabel;
    @BindView(R.id.llEvaInfo)
    LinearLayout mLLEvaInfo;
    @BindView(R.id.imgIcon)
    ImageView mImgIcon;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvNum)
    TextView mTvNum;
    @BindView(R.id.tvScoreLabel)
    TextView mTvScoreLabel;
    @BindView(R.id.tvScore)
    TextView mTvScore;
    @BindView(R.id.tvToStudy)
    TextView mTvToStudy;

    /**
     * Set only by initFinishData from the launch extras. All four go to the detail request, and
     * mHwId, mHwsubId and mTaskId also go to the QR code screen in self mode.
     */
    private String mTaskId;
    private String mStudentUserId;
    private String mHwId;
    private String mHwsubId;
    /**
     * Created lazily in getData and reused. The result, error and notNet paths each dismiss it.
     */
    private CustomDialogUtil mCustomDialogUtil;

    private EvalShowEnum mEvalShowEnum;//现在是自评状态还是互评状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_evaluate_finish);
        // bind must follow setContentView because the views are looked up in the inflated layout.
        // initFinishData writes to those views, so it must come after bind.
        ButterKnife.bind(this);
        initFinishData();
    }

    private void initFinishData() {
        Intent intent = getIntent();
        // A missing extra gives null here, which fails every selfEval comparison below, so the
        // screen then behaves as the non-self mode.
        mEvalShowEnum = (EvalShowEnum) intent.getSerializableExtra("KEY_EVAL_SHOW_ENUM");
        mTaskId = intent.getStringExtra("KEY_TASK_ID");
        mStudentUserId = intent.getStringExtra("KEY_STUDENT_USER_ID");
        mHwId = intent.getStringExtra("KEY_HW_ID");
        mHwsubId = intent.getStringExtra("KEY_HW_SUB_ID");
        if (mEvalShowEnum == EvalShowEnum.selfEval) {//自评
            mTvLabel.setText("恭喜你，完成自评！");
            mTvScoreLabel.setText("自评得分：");
            mTvToStudy.setText("他人互评");

            // Hidden at first in self mode; the detail reply shows it again only when
            // getHelpEvalCanEdit returns true.
            mTvToStudy.setVisibility(View.GONE);
        } else {
            mTvLabel.setText("恭喜你，完成评价！");
            mTvScoreLabel.setText("互评得分：");
            mTvToStudy.setText("前往学习中心");
        }
        // Must run after the ids are read, because the request is built from these fields.
        this.getData();
    }

    @OnClick({R.id.imgBack, R.id.tvToStudy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvToStudy:
                // Self mode goes on to the QR code screen with the same ids, and the other mode
                // opens the study section with the argument 5. Both branches finish this screen,
                // so Back does not return to it.
                if (mEvalShowEnum == EvalShowEnum.selfEval) {//自评
                    BookEvalQRCodeActivity.skipToCurrent(this, mHwId, mHwsubId, mTaskId);
                    finish();
                } else {
                    BQSkipUtils.skipStudy(this, 5);
                    finish();
                }
                break;
        }
    }


    /**
     * 获取数据
     */
    private void getData() {
        // Lazy creation keeps a single dialog helper per activity even if getData runs again.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
        BookEvalRequest.getBookEvalDetail(mHwId, mHwsubId, mTaskId, mStudentUserId
                , false
                , new OnHttpServiceListener<TaskTotalBean>() {
                    @Override
                    public void result(TaskTotalBean mTaskTotalBean) {
                        // Dismissed before any checks, so the dialog closes even when the bean or
                        // its parts are null.
                        mCustomDialogUtil.dismissDialog();
                        // A null bean leaves the views as initFinishData set them, with the header
                        // and score not filled in.
                        if (mTaskTotalBean != null) {
                            // The header is filled only when studentInfo is present; the score
                            // below is handled separately and can still be shown without it.
                            if (mTaskTotalBean.studentInfo != null) {
                                ImageGlideUtil.setCircleImage(BookEvaluateFinishActivity.this, mImgIcon, mTaskTotalBean.studentInfo.user_head);
                                mTvName.setText(mTaskTotalBean.studentInfo.name);
                                mTvNum.setText("学号：" + mTaskTotalBean.studentInfo.studentcode);
                            }

                            if (mEvalShowEnum == EvalShowEnum.selfEval) {//自评
                                // Only self mode changes visibility here; in the other mode the
                                // button stays as initFinishData left it.
                                mTvToStudy.setVisibility(mTaskTotalBean.getHelpEvalCanEdit() ? View.VISIBLE : View.GONE);
                            }
                            if (mTaskTotalBean.studentTask != null) {
                                if (mEvalShowEnum == EvalShowEnum.selfEval) {//自评
                                    // The score follows the same mode as the labels set in
                                    // initFinishData: selfcscore for self evaluation, helpcscore
                                    // otherwise.
                                    mTvScore.setText(mTaskTotalBean.studentTask.selfcscore);
                                } else {
                                    mTvScore.setText(mTaskTotalBean.studentTask.helpcscore);
                                }
                            }
                        }
                    }

                    @Override
                    public void error(String message) {
                        mCustomDialogUtil.dismissDialog();
                        // Error and no-network paths act the same: close the dialog and show the
                        // message as a long toast, leaving the screen on its first labels.
                        ToastUtil.showLong(BookEvaluateFinishActivity.this, message);
                    }

                    @Override
                    public void notNet(String message) {
                        mCustomDialogUtil.dismissDialog();
                        ToastUtil.showLong(BookEvaluateFinishActivity.this, message);
                    }
                });
    }
    /**
     * 跳入
     *
     * @param context
     * @param mEvalShowEnum
     * @param hwId
     * @param hwsubId
     * @param mTaskId
     * @param studentUserId
     */
    public static void skipToCurrent(Context context, EvalShowEnum mEvalShowEnum
            , String hwId, String hwsubId
            , String mTaskId, String studentUserId) {
        // Keys and values are paired by position, so both arrays must keep the same order. The
        // keys are the ones initFinishData reads.
        BQActivitySkipUtil.skip(context, new String[]{
                        "KEY_EVAL_SHOW_ENUM", "KEY_HW_ID"
                        , "KEY_HW_SUB_ID", "KEY_TASK_ID"
                        , "KEY_STUDENT_USER_ID"}
                , new Serializable[]{mEvalShowEnum, hwId, hwsubId, mTaskId, studentUserId}
                , BookEvaluateFinishActivity.class);
    }
}
