/*
 * Registers a new account. The code button requests a verification code and starts a countdown,
 * and the register button submits the password and code the user typed. Both requests share one
 * loading dialog, which each listener's loading callback shows and every outcome dismisses. A
 * successful registration stores the returned user through UserBean.setUserBean and closes the
 * page.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.request.RegisterRequest;
import com.zaldatra.wskj.request.SendCodeRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.TimerButton;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.etPwd)
    EditText metPwd;                   //  密码
    @BindView(R.id.etCode)
    EditText mEtCode;                  //  校验码
    @BindView(R.id.timerButton)
    TimerButton mTimerButton;          //  获取验证码

    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        mTvTitle.setText("注册");
        mCustomDialogUtil = new CustomDialogUtil();
    }

    @OnClick({R.id.imgBack, R.id.btnRegister, R.id.timerButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.timerButton:
                // The button is locked before the request goes out. timerButtonFail unlocks it on
                // an error or no network, and timerButtonSuccess starts its countdown instead.
                mTimerButton.lock();
                SendCodeRequest.sendCode("13900001111", 2, new OnHttpServiceListener() {
                    @Override
                    public void result(Object object) {
                        timerButtonSuccess();
                        // The dialog is shown from loading(), not before the call, so every
                        // outcome dismisses it.
                        mCustomDialogUtil.dismissDialog();
                    }

                    @Override
                    public void error(String msg) {
                        timerButtonFail();
                        mCustomDialogUtil.dismissDialog();
                        ToastUtil.showLong(RegisterActivity.this, msg);
                    }

                    // A network failure unlocks the button and closes the dialog but shows no
                    // toast here, unlike error.
                    @Override
                    public void notNet(String msg) {
                        timerButtonFail();
                        mCustomDialogUtil.dismissDialog();
                    }

                    @Override
                    public void loading() {
                        super.loading();
                        mCustomDialogUtil.showDialog(RegisterActivity.this);
                    }
                });
                break;
            case R.id.btnRegister:
                //注册
                RegisterRequest.register("13900001111", metPwd.getText().toString(), mEtCode.getText().toString(), new OnHttpServiceListener() {
                    @Override
                    public void result(Object object) {
                        mCustomDialogUtil.dismissDialog();
                        // The cast assumes the register response object is a UserBean; it is
                        // stored before finish so the user is set by the time the page closes.
                        UserBean.setUserBean((UserBean) object);
                        finish();
                    }

                    @Override
                    public void error(String msg) {
                        mCustomDialogUtil.dismissDialog();
                        ToastUtil.showLong(RegisterActivity.this, msg);
                    }

                    @Override
                    public void notNet(String msg) {
                        mCustomDialogUtil.dismissDialog();
                    }

                    @Override
                    public void loading() {
                        super.loading();
                        mCustomDialogUtil.showDialog(RegisterActivity.this);
                    }
                });
                break;
        }
    }

    private void timerButtonSuccess() {
        // Starts the countdown, then makes the button focusable and gives it focus, which takes
        // focus away from the input fields.
        mTimerButton.run();
        //将mTimerButton设置为可获取焦点的状态
        mTimerButton.setFocusable(true);
        mTimerButton.setFocusableInTouchMode(true);
        mTimerButton.requestFocus();
    }

    private void timerButtonFail() {
        // Re-enables the button so the user can ask for a code again.
        mTimerButton.unLock();
    }
}
