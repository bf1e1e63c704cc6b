/*
 * Lets the user set a password for a school account whose partner and student details arrive as
 * intent extras. Save stays disabled at first, and setPwd checks that the two fields match before
 * calling CSLoginRequest.setPwd under a loading dialog. On success it keeps the returned user id
 * and calls CloudSchoolConfig.bindSuccessLoginOut with REQUEST_TO_LOGIN. onActivityResult uses
 * that id to choose between CloudSchoolConfig.skipSchool and finishSchoolLogin. showLoading and
 * dismissLoading share one lazily created dialog helper.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.cloud_school.request.CSLoginRequest;
import com.zaldatra.wskj.util.EditDeleteUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

public class CSSetPwdActivity extends BaseActivity{

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.etPwd)
    EditText mEtPwd;
    @BindView(R.id.imgPwdDelete)
    ImageView mImgDelete;
    @BindView(R.id.etPwd2)
    EditText mEtPwd2;
    @BindView(R.id.imgPwd2Delete)
    ImageView mImgPwd2Delete;
    @BindView(R.id.tvSave)
    TextView mTvSave;

    private String mPartnerId;
    private String mPartner;
    private String mStudentNumber;
    private String mStudentName;
    private CustomDialogUtil mCustomDialogUtil;
    private String mUserId;
    /**
     * Request code passed to bindSuccessLoginOut and matched in onActivityResult; the two must
     * stay equal.
     */
    private static final int REQUEST_TO_LOGIN = 1;
    /**
     * User id from a successful set-password response; it stays null when the response body is
     * null, which later sends the flow to finishSchoolLogin.
     */
    private String mBindUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csset_pwd);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mPartnerId = intent.getStringExtra("CS_SCHOOL_PARTNER_ID");
        mPartner = intent.getStringExtra("CS_SCHOOL_PARTNER");
        mStudentNumber = intent.getStringExtra("CS_SCHOOL_STUDENT_NUMBER");
        mStudentName = intent.getStringExtra("CS_SCHOOL_STUDENT_NAME");
        mUserId = intent.getStringExtra("user_id");
        mTvTitle.setText("设置密码");
        mViewTitleLine.setVisibility(View.VISIBLE);
        // Both fields reject emoji and cap input at 20 characters.
        mEtPwd.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this), EditInputFilterUtil.limitLength(20)});
        mEtPwd2.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this), EditInputFilterUtil.limitLength(20)});
        // EditDeleteUtil gets both fields, their delete icons and the save button together.
        EditDeleteUtil.editDelete(this, mEtPwd, mImgDelete, mEtPwd2, mImgPwd2Delete, mTvSave);
        // Save starts unclickable with the inactive background.
        mTvSave.setBackgroundResource(R.drawable.shape_empty_button_unclick_bg);
        mTvSave.setClickable(false);
    }

    @OnClick({R.id.imgBack, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack: finish(); break;
            case R.id.tvSave: setPwd(); break;
        }
    }

    /** 设置密码 */
    private void setPwd() {
        String pwd1 = mEtPwd.getText().toString();
        String pwd2 = mEtPwd2.getText().toString();
        // The match check runs only when the first field has text, so an empty first field goes to
        // the request as an empty password whatever the second field holds.
        if (!TextUtils.isEmpty(pwd1)) {
            if (!pwd1.equals(pwd2)) {
                toast("两次输入得密码不一致，请重新输入");
                return;
            }
        }
        showLoading();
        CSLoginRequest.setPwd(mUserId,pwd1, mPartnerId, mStudentNumber, mStudentName, new OnHttpServiceListener<UserBean>() {
            @Override public void result(UserBean data) {
                // The success message is shown even when data is null; only mBindUserId depends on
                // data.
                dismissLoading("设置成功");
                if (data != null) {
                    mBindUserId = data.user_id;
                }
                CloudSchoolConfig.bindSuccessLoginOut(CSSetPwdActivity.this, REQUEST_TO_LOGIN);
            }

            @Override public void error(String msg) { dismissLoading(msg); }

            @Override public void notNet(String msg) {  dismissLoading(msg); }
        });
    }

    private void showLoading() {
        if (mCustomDialogUtil == null) mCustomDialogUtil = new CustomDialogUtil();
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * There is no null check on the dialog helper, so showLoading must have run first.
     */
    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) toast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TO_LOGIN) {
            // The school screen opens only when HomeLoginUtils.isLoginNoSkip() is true and the
            // bound id equals the current user's id: bound "42" with current user "42" calls
            // skipSchool, while a null bound id or current user "7" calls finishSchoolLogin.
            if (HomeLoginUtils.isLoginNoSkip() && !TextUtils.isEmpty(mBindUserId) && mBindUserId.equals(UserBean.getInstance().user_id))
                CloudSchoolConfig.skipSchool(this, mPartnerId, mPartner);
            else
                CloudSchoolConfig.finishSchoolLogin();
        }
    }

}
