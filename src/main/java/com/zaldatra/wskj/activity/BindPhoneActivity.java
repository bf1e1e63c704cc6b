/*
 * Starts binding a new phone number. It requests a verification code for the typed phone, then
 * forwards the phone, the code and the incoming uid, name, head and type extras to SetPwdActivity.
 * The bind-old option instead forwards the four extras to BindOldAccountActivity. The code itself
 * is not checked here. The timer button is locked while the code is sent, then either run or
 * unlocked depending on the outcome.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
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
import com.zaldatra.wskj.util.EditDeleteUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.TimerButton;

import java.io.Serializable;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;
    @BindView(R.id.timerButton)
    TimerButton mTimerButton;

    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etCode)
    EditText mEtCode;

    @BindView(R.id.imgPhoneDelete)
    ImageView mImgPhoneDelete;
    @BindView(R.id.imgCodeDelete)
    ImageView mImgCodeDelete;

    private String mUid;
    private String mName;
    private String mHead;
    private int mType;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        mUid = getIntent().getStringExtra("uid");
        mName = getIntent().getStringExtra("name");
        mHead = getIntent().getStringExtra("head");
        mType = getIntent().getIntExtra("type", 0);
        mViewTitleLine.setVisibility(View.VISIBLE);
        mTvTitle.setText("绑定新手机号");
        mCustomDialogUtil = new CustomDialogUtil();
        // Enabling the submit button is left to EditDeleteUtil.editDelete; the button starts grey
        // and unclickable.
        EditDeleteUtil.editDelete(this, mEtPhone, mImgPhoneDelete, mEtCode, mImgCodeDelete, mTvSubmit);
        mTvSubmit.setBackgroundResource(R.drawable.shape_empty_button_unclick_bg);
        mTvSubmit.setClickable(false);
    }

    @OnClick({R.id.imgBack, R.id.timerButton, R.id.tvSubmit, R.id.tvBindOld})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.imgBack:
                finish();
                break;
            case R.id.timerButton:
                getCode();
                break;
            case R.id.tvBindOld:
                bindOldAccount();
                break;
            case R.id.tvSubmit:
                bindPhone();
                break;
        }
    }

    private void bindOldAccount(){
        // Keys and values are matched by position, so both arrays must stay in the same order.
        skip(new String[]{"uid", "name", "head", "type"}, new Serializable[]{mUid, mName, mHead, mType}, BindOldAccountActivity.class, false);
    }

    private void bindPhone(){
        // Phone and code are passed untrimmed, alongside the binding extras.
        skip(new String[]{"uid", "name", "head", "type", "phone", "code"},
                new Serializable[]{mUid, mName, mHead, mType, mEtPhone.getText().toString(), mEtCode.getText().toString()}, SetPwdActivity.class, false);
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Locking first stops repeat taps while the request is in flight.
        mTimerButton.lock();
        SendCodeRequest.sendCode(mEtPhone.getText().toString(), 4, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                timerButtonSuccess();
                dismissLoading(null);
            }

            @Override
            public void error(String error) {
                timerButtonFail();
                dismissLoading(error);
            }

            @Override
            public void notNet(String network) {
                timerButtonFail();
                dismissLoading(network);
            }

            @Override
            public void loading() {
                super.loading();
                showLoading();
            }
        });
    }

    /**
     * 验证码获取成功
     */
    private void timerButtonSuccess() {
        // On success the button runs and takes focus.
        mTimerButton.run();
        mTimerButton.setFocusable(true);
        mTimerButton.setFocusableInTouchMode(true);
        mTimerButton.requestFocus();
    }

    /**
     * 验证码获取失败
     */
    private void timerButtonFail() {
        // On failure the button is unlocked so the user can request the code again.
        mTimerButton.unLock();
    }

    private void showLoading(){
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String toast){
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(toast))
            toast(toast);
    }

}
