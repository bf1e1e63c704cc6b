/*
 * Runs the first step of a password reset. The user enters a phone number, requests a code through
 * SendCodeRequest, and then passes the phone and the typed code on to HomeForgetPwdTwoActivity.
 * While a request is in flight, the TimerButton stays locked; on success its countdown runs, and
 * on failure it is unlocked again. TimerButton.TIP_GETCODE is a static label shared with other
 * screens, so it is set in onCreate and written back in finish.
 */
package com.zaldatra.wskj.activity;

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
import com.zaldatra.wskj.request.SendCodeRequest;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.TimerButton;

import java.io.Serializable;

public class HomeForgetPwdOneActivity extends BaseActivity {


    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.imgPhoneDelete)
    ImageView mImgPhoneDelete;
    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.imgCodeDelete)
    ImageView mImgCodeDelete;
    @BindView(R.id.timerButton)
    TimerButton mTimerButton;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the field is static and shared, it is set before setContentView inflates the
        // TimerButton, and finish() puts a different text back.
        TimerButton.TIP_GETCODE="获取动态码";
        setContentView(R.layout.activity_home_forget_pwd_one);
        ButterKnife.bind(this);
        mTvTitle.setText("忘记密码");
        mTvRight.setText("下一步");
        mTvRight.setVisibility(View.VISIBLE);
        mViewTitleLine.setVisibility(View.VISIBLE);
        // Created up front because the send-code callbacks show and dismiss it.
        mCustomDialogUtil = new CustomDialogUtil();
        // Checks run when the phone field loses focus and only show a toast; they do not keep
        // focus or block any action.
        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String phone = mEtPhone.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        toast("手机号不能为空");
                    } else if (!RegularUtil.isMobileNO(phone)) {
                        toast( "手机号格式有误");
                    }
                }
            }
        });

        // The code field only blocks emoji; no length or digit limit is set here.
        mEtCode.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this)});
    }

    @OnClick({R.id.imgBack, R.id.tvRight, R.id.timerButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.timerButton:
                getCode();
                break;
            // Next checks only that both fields are non-empty. The phone format is not re-checked
            // here, and both values are passed untrimmed.
            case R.id.tvRight:
                String phone = mEtPhone.getText().toString();
                String code=mEtCode.getText().toString();
                if(TextUtils.isEmpty(phone)) {
                    toast("请输入手机号");
                    return;
                }
                if(TextUtils.isEmpty(code)){
                    toast("请输入验证码");
                    return;
                }
                // The keys "phone" and "code" must match the getStringExtra keys read in
                // HomeForgetPwdTwoActivity.
                skip(new String[]{"phone","code"},new Serializable[]{phone,code},HomeForgetPwdTwoActivity.class,false);
                break;
        }
    }

    /**
     * The trimmed number must be non-empty and pass isMobileNO before anything is sent. The button
     * is locked before the request, and each outcome either starts the countdown or unlocks it.
     */
    private void getCode() {
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast("手机号不能为空");
            return;
        }
        if (!RegularUtil.isMobileNO(phone)) {
            toast("手机号格式有误");
            return;
        }
        mTimerButton.lock();
        SendCodeRequest.sendCode(phone, 3, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                timerButtonSuccess();
                mCustomDialogUtil.dismissDialog();
            }

            @Override
            public void error(String s) {
                timerButtonFail();
                mCustomDialogUtil.dismissDialog();
                ToastUtil.showLong(HomeForgetPwdOneActivity.this, s);
            }

            @Override
            public void notNet(String s) {
                timerButtonFail();
                mCustomDialogUtil.dismissDialog();
                ToastUtil.showLong(HomeForgetPwdOneActivity.this, s);
            }

            @Override
            public void loading() {
                // The dialog appears when the listener reports loading, not when the request is
                // made.
                super.loading();
                mCustomDialogUtil.showDialog(HomeForgetPwdOneActivity.this);
            }
        });

    }



    /**
     * Starts the countdown and moves focus onto the button. If the phone field held focus, its
     * listener then runs on a number that already passed validation.
     */
    private void timerButtonSuccess() {
        mTimerButton.run();
        mTimerButton.setFocusable(true);
        mTimerButton.setFocusableInTouchMode(true);
        mTimerButton.requestFocus();
    }

    private void timerButtonFail() {
        mTimerButton.unLock();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(), so the shared label changes for whichever screen shows a
        // TimerButton next.
        TimerButton.TIP_GETCODE="发送验证码";
    }
}
