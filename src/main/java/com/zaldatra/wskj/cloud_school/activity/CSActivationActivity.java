/*
 * Screen where the user types an activation code for a course at a school. The school (partner) id
 * and course id arrive as intent extras in onCreate and are sent with the typed code in a single
 * request when the activate view is tapped. A loading dialog is shown before the request and
 * dismissed in every callback, with the callback's text toasted. On success the activity reports
 * RESULT_OK to its caller and closes a second later.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_school.request.CSActivationRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.dialog.VEActivationDialog;
import com.zaldatra.wskj.vocational_education.util.VEEditUtil;

public class CSActivationActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    /**激活码*/
    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.tvActive)
    TextView mTvActive;
    /**学校id*/
    private String mPartnerId;
    private String mCourseId;

    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csactivation);
        ButterKnife.bind(this);
        mTvTitle.setText("激活码");
        // Links the code field to the activate view through the shared edit helper, passing a
        // green and a gray background; the next line starts the activate view non-clickable, so a
        // tap does nothing until its clickable state is changed.
        VEEditUtil.setEditSubmitState(mEtCode, mTvActive, R.drawable.shape_ve_21_green_bg, R.drawable.shape_ve_21_gray_bg);
        mTvActive.setClickable(false);
        // getStringExtra returns null when an extra is absent, and that null is forwarded to the
        // request unchanged.
        mPartnerId = getIntent().getStringExtra("CS_SCHOOL_PARTNER_ID");
        mCourseId = getIntent().getStringExtra("CS_COURSE_ID");
    }

    @OnClick({R.id.imgBack, R.id.tvActive,R.id.tvTip})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvActive:
                activation();
                break;
            case R.id.tvTip:
                VEActivationDialog.VEActivationExplain(this, "示例课堂激活码说明", "请输入封面防伪标上的考试系统激活码（刮开涂层获取激活码）进行练习或考试");
                break;
        }
    }

    private void activation() {
        showLoading();
        CSActivationRequest.activationCourseCode(mPartnerId, mCourseId, mEtCode.getText().toString(), new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading("激活成功");
                // RESULT_OK is set and the screen closed only after a 1000 ms delay, so the
                // success toast appears while this screen is still showing.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK);
                        finish();
                    }
                }, 1000);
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

    private void showLoading() {
        // Created on first use and reused for later requests; dismissLoading depends on
        // showLoading having run first, since it dereferences this field without a check.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        // A null or empty message closes the dialog without a toast.
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }
}
