/*
 * Lets a logged-in user replace the bound mobile number. getCode validates the number, requests a
 * dynamic code through SendCodeRequest and drives the TimerButton; changeUserMoblie posts user_id,
 * number and code to the upUserMobile endpoint. On success the user is logged out and both this
 * screen and VEPersonalInfoActivity are closed. The static TimerButton.TIP_GETCODE label is shared
 * state: onCreate sets it to 获取动态码 and finish restores 发送验证码 for other screens. Both request paths
 * share one CustomDialogUtil for the loading dialog.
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
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.request.SendCodeRequest;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.TimerButton;
import com.zaldatra.wskj.vocational_education.activity.VEPersonalInfoActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 更换手机
 */
public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.imgPhoneDelete)
    ImageView mImgPhoneDelete;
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
        // Assigned before setContentView inflates the layout that holds the TimerButton.
        TimerButton.TIP_GETCODE = "获取动态码";
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        mTvTitle.setText("更换手机");
        mTvRight.setText("保存");
        mTvRight.setVisibility(View.VISIBLE);
        mViewTitleLine.setVisibility(View.VISIBLE);
        mCustomDialogUtil = new CustomDialogUtil();
        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Checks only when the phone field loses focus, and only toasts without blocking;
                // getCode and changeUserMoblie still apply their own checks. This text is
                // untrimmed, unlike theirs, so spaces around a valid number toast here yet pass
                // there.
                if (!hasFocus) {
                    String phone = mEtPhone.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        toast("手机号不能为空");
                    } else if (!RegularUtil.isMobileNO(phone)) {
                        toast("手机号格式有误");
                    }
                }
            }
        });
    }

    @OnClick({R.id.imgBack, R.id.tvRight, R.id.timerButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvRight:
                changeUserMoblie();
                break;
            case R.id.timerButton:
                getCode();
                break;
        }
    }

    /**
     * 更换手机
     */
    private void changeUserMoblie() {
        // Saving checks that both fields are non-empty. The phone is trimmed and must pass the
        // mobile format check.
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast("请输入绑定的手机号");
            return;
        }

        if (!RegularUtil.isMobileNO(phone)) {
            toast("手机号格式有误");
            return;
        }

        // The code is sent untrimmed and is not format-checked.
        String imgcode = mEtCode.getText().toString();
        if (TextUtils.isEmpty(imgcode)) {
            toast("请输入验证码");
            return;
        }

        // showLoading is called directly here, while getCode shows its dialog from the loading
        // callback.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("mobile", phone);
        params.put("mobilecode", imgcode);
        HttpServiceUtil.getDataReturnResult(params, "https://app.example/upUserMobile", new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                ToastUtil.snakeBarLongToast(context, "手机号更换成功");
                // Logout, closing VEPersonalInfoActivity and finishing this screen run in a
                // Runnable handed to postDelay with 3000 rather than at once, after the success
                // snackbar appears.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        UserBean.logout();
                        ActivityCollector.finish(VEPersonalInfoActivity.class);
                        finish();
                    }
                }, 3000);
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    /**
     * 获取动态码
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

        // Locked before the request; success starts the countdown through run, and error or no
        // network unLocks it so the user can ask again.
        mTimerButton.lock();
        SendCodeRequest.sendCode(phone, 5, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                timerButtonSuccess();
                mCustomDialogUtil.dismissDialog();
            }

            @Override
            public void error(String msg) {
                timerButtonFail();
                mCustomDialogUtil.dismissDialog();
                ToastUtil.showLong(ChangePhoneActivity.this, msg);
            }

            @Override
            public void notNet(String msg) {
                timerButtonFail();
                mCustomDialogUtil.dismissDialog();
                ToastUtil.showLong(ChangePhoneActivity.this, msg);
            }

            @Override
            public void loading() {
                super.loading();
                mCustomDialogUtil.showDialog(ChangePhoneActivity.this);
            }
        });
    }

    /**
     * Moving focus to the TimerButton takes it away from mEtPhone, which fires the focus listener;
     * the number has already passed getCode's checks, so normally no toast appears.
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

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * Restores the shared TIP_GETCODE default after the normal finish work; this runs only when
     * finish is called.
     */
    @Override
    public void finish() {
        super.finish();
        TimerButton.TIP_GETCODE = "发送验证码";
    }
}
