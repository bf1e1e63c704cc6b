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
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.TimerButton;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码：手机号、动态码和两次新密码在同一页提交到 "/appupuserpwd"
 */
public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.imgPhoneDelete)
    ImageView mImgPD;
    @BindView(R.id.etPwd)
    EditText mEtPwd;
    @BindView(R.id.imgNDelete)
    ImageView mImgND;
    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.imgCodeDelete)
    ImageView mImgCD;
    @BindView(R.id.timerButton)
    TimerButton mTimerButton;
    @BindView(R.id.etPwdAgain)
    EditText mEtPwdAgain;
    @BindView(R.id.imgADelete)
    ImageView mImgAD;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        mTvTitle.setText("忘记密码");
        mViewTitleLine.setVisibility(View.VISIBLE);
        mCustomDialogUtil = new CustomDialogUtil();
        EditDeleteUtil.editDelete(this, mEtPhone, mImgPD, mEtCode, mImgCD, mEtPwd, mImgND, mTvSubmit);
        EditDeleteUtil.editDelete(mEtPwdAgain, mImgAD);
    }

    @OnClick({R.id.imgBack, R.id.timerButton, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.timerButton:
                getCode();
                break;
            case R.id.tvSubmit:
                submitPwd();
                break;
        }
    }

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
                mCustomDialogUtil.dismissDialog();
                mTimerButton.run();
            }

            @Override
            public void error(String s) {
                mCustomDialogUtil.dismissDialog();
                mTimerButton.unLock();
                toast(s);
            }

            @Override
            public void notNet(String s) {
                mCustomDialogUtil.dismissDialog();
                mTimerButton.unLock();
                toast(s);
            }

            @Override
            public void loading() {
                mCustomDialogUtil.showDialog(ForgetPwdActivity.this);
            }
        });
    }

    private void submitPwd() {
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        String pwdAgain = mEtPwdAgain.getText().toString().trim();
        if (!RegularUtil.isMobileNO(phone)) {
            toast("手机号格式有误");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toast("请输入验证码");
            return;
        }
        if (!RegularUtil.isRightPwd(pwd)) {
            toast("新密码格式不对!");
            return;
        }
        if (!pwd.equals(pwdAgain)) {
            toast("确认密码与新密码不一样");
            return;
        }
        mCustomDialogUtil.showDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("mobilecode", code);
        map.put("password", pwd);
        HttpServiceUtil.getDataReturnResult(map, "/appupuserpwd", new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                mCustomDialogUtil.dismissDialog();
                toast("密码修改成功!");
                finish();
            }

            @Override
            public void error(String s) {
                mCustomDialogUtil.dismissDialog();
                if (!TextUtils.isEmpty(s)) {
                    toast(s);
                }
            }

            @Override
            public void notNet(String s) {
                mCustomDialogUtil.dismissDialog();
                if (!TextUtils.isEmpty(s)) {
                    toast(s);
                }
            }
        });
    }
}
