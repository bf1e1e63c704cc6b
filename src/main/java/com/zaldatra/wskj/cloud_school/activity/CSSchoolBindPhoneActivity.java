/*
 * Phone step of the school login, which runs in one of two modes set by the CS_IS_BIND extra. In
 * bind mode the user enters a phone and an SMS code to attach that phone to the student identity
 * passed in. Otherwise the logged-in user's mobile is fixed in place and only the code is checked
 * against the student record. The timer button requests a code, staying locked until the request
 * ends and starting its countdown only on success. A successful bind either opens the set-password
 * screen or logs out for a fresh login, and onActivityResult checks that login against the user id
 * the bind returned.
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
import com.zaldatra.wskj.request.SendCodeRequest;
import com.zaldatra.wskj.util.EditDeleteUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.TimerButton;

import java.io.Serializable;

public class CSSchoolBindPhoneActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    /**
     * 手机号
     */
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    /**
     * 删除手机号
     */
    @BindView(R.id.imgPDelete)
    ImageView mImgPD;
    /**
     * 验证码
     */
    @BindView(R.id.etCode)
    EditText mEtCode;
    /**
     * 获取验证码
     */
    @BindView(R.id.timerButton)
    TimerButton mTimerButton;
    /**
     * 登陆
     */
    @BindView(R.id.tvLogin)
    TextView mTvLogin;
    /**
     * 删除验证码
     */
    @BindView(R.id.imgCodeDelete)
    ImageView mIMgCD;
    /**
     * 学校id
     */
    private String mPartnerId;
    /**
     * School name, passed on together with the id when opening the school or the set-password
     * screen.
     */
    private String mPartner;
    /**
     * 学号
     */
    private String mStudentNumber;
    /**
     * 学生姓名
     */
    private String mStudentName;
    private CustomDialogUtil mCustomDialogUtil;

    /**
     * 绑定完成重新登陆之后带回来的userId,校验绑定包括此Id的过程才正确绑定成功
     */
    private String mBindUserId;
    private static final int REQUEST_TO_LOGIN = 1;
    /**
     * True when a phone is being bound; false when the current user's mobile is being verified.
     */
    private boolean mIsBind;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csschool_bind_phone);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mPartnerId = intent.getStringExtra("CS_SCHOOL_PARTNER_ID");
        mPartner = intent.getStringExtra("CS_SCHOOL_PARTNER");
        mStudentNumber = intent.getStringExtra("CS_SCHOOL_STUDENT_NUMBER");
        mStudentName = intent.getStringExtra("CS_SCHOOL_STUDENT_NAME");
        // Defaults to false, so without the extra the screen verifies the current user's stored
        // mobile.
        mIsBind = intent.getBooleanExtra("CS_IS_BIND", false);
        if(mIsBind) {
            mTvTitle.setText("绑定手机");
        }else{
            mTvTitle.setText("手机验证");
            // Verification mode shows the stored mobile read-only and hides its delete icon,
            // leaving only the code to be typed.
            mEtPhone.setText(UserBean.getInstance().mobile);
            mEtPhone.setEnabled(false);
            mImgPD.setVisibility(View.GONE);
        }
        mViewTitleLine.setVisibility(View.VISIBLE);
        mCustomDialogUtil = new CustomDialogUtil();
        // The code field rejects emoji and is cut off at 10 characters.
        mEtCode.setFilters(new InputFilter[]{
                EditInputFilterUtil.limitEmoji(this),
                EditInputFilterUtil.limitLength(10)
        });
        EditDeleteUtil.editDelete(this, mEtPhone, mImgPD, mEtCode, mIMgCD,
                mTvLogin, R.drawable.shape_empty_button_unclick_bg, R.drawable.shape_new_empty_4_button_bg);
        // The login view starts with the unclickable background and clickable set to false; the
        // delete helper above receives both backgrounds along with the two fields and the login
        // view.
        mTvLogin.setBackgroundResource(R.drawable.shape_empty_button_unclick_bg);
        mTvLogin.setClickable(false);
    }

    @OnClick({R.id.imgBack, R.id.timerButton, R.id.tvLogin, R.id.tvRightBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.timerButton:
                getCode();
                break;
            // The title-bar right button and the login view do the same thing, and the mode
            // chooses between binding and checking.
            case R.id.tvRightBtn:
            case R.id.tvLogin:
                if (mIsBind) {
                    bindPhone();
                } else {
                    checkUser();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 校验User
     */
    private void checkUser() {
        showLoading();
        // Sends the typed code with the school and student details; on success the returned user
        // replaces the current one before the school opens.
        CSLoginRequest.checkUser(mEtCode.getText().toString(),mPartnerId, mStudentNumber, mStudentName, new OnHttpServiceListener<UserBean>() {
            @Override
            public void result(UserBean data) {
                dismissLoading("登录成功");
                UserBean.setUserBean(data);
                CloudSchoolConfig.skipSchool(CSSchoolBindPhoneActivity.this, mPartnerId, mPartner);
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

    private void getCode() {
        // The button is locked before the request is sent; each callback below either starts the
        // countdown or unlocks it again.
        mTimerButton.lock();
        showLoading();
        SendCodeRequest.sendCode(mEtPhone.getText().toString(), 6, mPartnerId, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                timerButtonSuccess();
                // Success closes the dialog without a toast, unlike the two failure paths.
                mCustomDialogUtil.dismissDialog();
            }

            @Override
            public void error(String error) {
                timerButtonFail();
                dismissLoading(error);
            }

            @Override
            public void notNet(String error) {
                timerButtonFail();
                dismissLoading(error);
            }

            // When the listener reports loading, the same dialog helper is told to show its dialog
            // again.
            @Override
            public void loading() {
                super.loading();
                showLoading();
            }
        });
    }

    private void timerButtonSuccess() {
        mTimerButton.run();
        // Focus moves to the timer button once its countdown has started.
        mTimerButton.setFocusable(true);
        mTimerButton.setFocusableInTouchMode(true);
        mTimerButton.requestFocus();
    }

    private void timerButtonFail() {
        mTimerButton.unLock();
    }

    private void bindPhone() {
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        // An empty phone or an empty code stops here with a toast, before any request is sent.
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toast("请输入验证码");
            return;
        }
        showLoading();
        CSLoginRequest.bindSchoolUser(phone, code, mPartnerId,mStudentNumber, mStudentName, new OnHttpServiceListener<UserBean>() {
            @Override
            public void result(UserBean data) {
                dismissLoading(null);
                // A null result, or one without a user id, only closes the dialog and does nothing
                // else.
                if(data!=null && !TextUtils.isEmpty(data.user_id)){
                    // is_pwd equal to 1 opens the set-password screen with the school, the student
                    // and the new user id; any other value stores the id and logs out so that the
                    // user logs in again.
                    if(data.is_pwd == 1){
                        skip(new String[]{"CS_SCHOOL_PARTNER_ID", "CS_SCHOOL_PARTNER", "CS_SCHOOL_STUDENT_NAME", "CS_SCHOOL_STUDENT_NUMBER", "user_id"}, new Serializable[]{mPartnerId, mPartner, mStudentName, mStudentNumber, data.user_id}, CSSetPwdActivity.class, false);
                    }else{
                        // Remembered for onActivityResult, which accepts the new login only when
                        // its user id equals this one.
                        mBindUserId = data.user_id;
                        // 绑定完成后需要重新登陆
                        CloudSchoolConfig.bindSuccessLoginOut(CSSchoolBindPhoneActivity.this, 1);
                    }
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

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_TO_LOGIN:
                // Opens the school only when the login that came back is for the account just
                // bound: if the bind returned id 42 and the user logs in as 42, the school opens,
                // while logging in as 7, cancelling, or having no stored id ends the school login
                // flow.
                if (HomeLoginUtils.isLoginNoSkip() && !TextUtils.isEmpty(mBindUserId) && mBindUserId.equals(UserBean.getInstance().user_id)) {
                    CloudSchoolConfig.skipSchool(this, mPartnerId, mPartner);
                }else{
                    CloudSchoolConfig.finishSchoolLogin();
                }
                break;

            default:
                break;
        }
    }
}
