/*
 * Registration screen: the phone, code and password fields with their clear buttons are bound with
 * ButterKnife and handed to EditDeleteUtil, and the register button starts unclickable in its
 * disabled style. The timer button requests a verification code: it is locked before the request,
 * started on success and unlocked on any failure. Register sends the phone, password and code
 * through RegisterRequest behind a progress dialog. The returned user then goes to LoginHandle
 * with a success message, and the activity finishes when that succeeds.
 */
package com.zaldatra.wskj.fragment;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.request.RegisterRequest;
import com.zaldatra.wskj.request.SendCodeRequest;
import com.zaldatra.wskj.util.EditDeleteUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.login.ErrorEnum;
import com.zaldatra.wskj.util.login.LoginHandle;
import com.zaldatra.wskj.util.login.LoginResult;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.TimerButton;

public class RegisterFragment extends BaseFragment {

    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.imgPhoneDelete)
    ImageView mImgPhoneD;
    @BindView(R.id.etPwd)
    EditText mEtPwd;
    @BindView(R.id.imgPwdDelete)
    ImageView mImgPwdD;
    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.imgCodeDelete)
    ImageView mImgCodeD;
    @BindView(R.id.timerButton)
    TimerButton mTimerButton;
    @BindView(R.id.tvRegister)
    TextView mTvRegister;

    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_register;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        ButterKnife.bind(this, view);
        mCustomDialogUtil = new CustomDialogUtil();

        mEtPwd.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(mContext),EditInputFilterUtil.limitLength(20)});
        // The verification code is limited to 10 characters, with the same emoji filter as the
        // password.
        mEtCode.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(mContext),EditInputFilterUtil.limitLength(10)});
        EditDeleteUtil.editDelete(mContext, mEtPhone, mImgPhoneD, mEtCode, mImgCodeD, mEtPwd, mImgPwdD, mTvRegister);
        mTvRegister.setBackgroundResource(R.drawable.shape_empty_button_unclick_bg);
        mTvRegister.setClickable(false);
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @OnClick({R.id.timerButton, R.id.tvRegister})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.timerButton:
                getCode();
                break;
            case R.id.tvRegister:
                register();
                break;
        }
    }

    private void register() {
        // The phone number and password are trimmed. The code is sent exactly as typed.
        RegisterRequest.register(mEtPhone.getText().toString().trim(), mEtPwd.getText().toString().trim(), mEtCode.getText().toString(),
                new OnHttpServiceListener() {
                    @Override
                    public void loading() {
                        super.loading();
                        mCustomDialogUtil.showDialog(mContext);
                    }

                    @Override
                    public void notNet(String message) {
                        mCustomDialogUtil.dismissDialog();
                        toast(message);
                    }

                    @Override
                    public void error(String message) {
                        mCustomDialogUtil.dismissDialog();
                        ToastUtil.showLong(mContext, message);
                    }

                    @Override
                    public void result(Object o) {
                        mCustomDialogUtil.dismissDialog();
                        // The registration result is treated as a logged-in user, and the text is
                        // passed to LoginHandle as the message for this case.
                        LoginHandle.loginAfterHandle(mContext, (UserBean) o, "注册成功", new LoginResult() {
                            @Override
                            public void success() {
                                getActivity().finish();
                            }

                            @Override
                            public void error(ErrorEnum ee, String msg) {

                            }
                        });
                    }
                });
    }

    private void getCode() {
        // The button stays locked until a callback runs timerButtonSuccess or timerButtonFail, so
        // each outcome releases it one way or the other.
        mTimerButton.lock();
        // Unlike register, the phone number is sent untrimmed here, with code type 2.
        SendCodeRequest.sendCode(mEtPhone.getText().toString(), 2, new OnHttpServiceListener() {
            @Override
            public void loading() {
                super.loading();
                mCustomDialogUtil.showDialog(mContext);
            }

            // No network and server errors are handled the same way: unlock the button, close the
            // dialog and show a long toast.
            @Override
            public void notNet(String message) {
                timerButtonFail();
                mCustomDialogUtil.dismissDialog();
                ToastUtil.showLong(mContext, message);
            }

            @Override
            public void error(String message) {
                timerButtonFail();
                mCustomDialogUtil.dismissDialog();
                ToastUtil.showLong(mContext, message);
            }

            @Override
            public void result(Object o) {
                timerButtonSuccess();
                mCustomDialogUtil.dismissDialog();
            }
        });
    }

    private void timerButtonSuccess() {
        // Starts the countdown, then makes the button focusable and moves focus onto it, taking
        // focus off the text field that had it.
        mTimerButton.run();
        mTimerButton.setFocusable(true);
        mTimerButton.setFocusableInTouchMode(true);
        mTimerButton.requestFocus();
    }

    private void timerButtonFail() {
        mTimerButton.unLock();
    }

}
