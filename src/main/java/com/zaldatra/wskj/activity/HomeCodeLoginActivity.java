/*
 * Lets the user sign in with a phone number and a verification code, or through the WEIXIN, SINA
 * or QQ platforms. Taps on login and the three platform icons pass through agreeSelect, which runs
 * the action at once when mSelectAgree is true and otherwise shows an agreement dialog whose
 * confirm sets the flag and then continues. The code button locks the TimerButton and asks the
 * server to send a code; the response then either starts the countdown or unlocks the button.
 * Platform sign-in goes through UMShareAPI to mUmAuthListener, which takes an id, name and avatar
 * from the returned map and hands them to thirdLogin. A successful login on either path closes
 * LoginActivity through ActivityCollector and moves on through BQSkipUtils.
 */
package com.zaldatra.wskj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.dialog.BoxDialog;
import com.zaldatra.wskj.request.LoginRequest;
import com.zaldatra.wskj.request.SendCodeRequest;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.EditDeleteUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.QQSkipUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.login.ErrorEnum;
import com.zaldatra.wskj.util.login.LoginHandle;
import com.zaldatra.wskj.util.login.LoginResult;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.TimerButton;

import java.io.Serializable;
import java.util.Map;

public class HomeCodeLoginActivity extends BaseActivity {

    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.imgPDelete)
    ImageView mImgPD;
    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.imgCodeDelete)
    ImageView mIMgCD;
    @BindView(R.id.tvLogin)
    TextView mTvLogin;
    @BindView(R.id.timerButton)
    TimerButton mTimerButton;
    @BindView(R.id.imgSelect)
    ImageView mImgSelect;
    /**
     * Holds whether the agreement is accepted. It is toggled by imgSelect and set true by the
     * agreement dialog's confirm, and it starts false, so unless imgSelect was tapped first, the
     * dialog appears before any login.
     */
    private boolean mSelectAgree;
    /**
     * This single loading dialog is shared by codeLogin, getCode and thirdLogin, and every
     * callback path of each request dismisses it.
     */
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_code_login);
        ButterKnife.bind(this);
        mCustomDialogUtil = new CustomDialogUtil();
        // The code field rejects emoji and accepts at most 10 characters.
        mEtCode.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this),
                EditInputFilterUtil.limitLength(10)});
        EditDeleteUtil.editDelete(this, mEtPhone, mImgPD, mEtCode, mIMgCD,
                mTvLogin, R.drawable.shape_empty_button_unclick_bg, R.drawable.shape_new_empty_4_button_bg);
        // Login starts with the unclick background and is not clickable, so the empty form can't
        // be sent when the screen first opens.
        mTvLogin.setBackgroundResource(R.drawable.shape_empty_button_unclick_bg);
        mTvLogin.setClickable(false);
    }

    @OnClick({R.id.imgClose, R.id.tvLogin, R.id.imgWeixin, R.id.imgWeibo, R.id.imgQQ, R.id.tvAgreement,
            R.id.timerButton,R.id.imgSelect})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClose:
                finish();
                break;
            case R.id.tvLogin:
                // Login runs only after agreement, and the empty navClick means this listener adds
                // nothing on a decline.
                agreeSelect(new BoxDialog.BoxDialogClickListener() {
                    @Override
                    public void posClick() {
                        codeLogin();
                    }

                    @Override
                    public void navClick() {
                    }
                });

                break;
            case R.id.imgWeixin:
                agreeSelect(new BoxDialog.BoxDialogClickListener() {
                    @Override
                    public void posClick() {
                        // The install check runs inside posClick, so agreement is settled first.
                        // If the app is missing, the user gets a toast and no authorization
                        // starts.
                        if (!QQSkipUtil.isWeixinAvilible(HomeCodeLoginActivity.this)) {
                            toast("请检查是否安装微信");
                            return;
                        }
                        // This is set before isAuth so the platform asks for authorization every
                        // time instead of reusing an earlier grant.
                        allwaysUmuth();
                        isAuth(SHARE_MEDIA.WEIXIN);
                    }

                    @Override
                    public void navClick() {

                    }
                });

                break;
            case R.id.imgWeibo:
                agreeSelect(new BoxDialog.BoxDialogClickListener() {
                    @Override
                    public void posClick() {
                        // SINA skips both the install check and allwaysUmuth and goes straight to
                        // isAuth.
                        isAuth(SHARE_MEDIA.SINA);
                    }

                    @Override
                    public void navClick() {

                    }
                });

                break;
            case R.id.imgQQ:
                agreeSelect(new BoxDialog.BoxDialogClickListener() {
                    @Override
                    public void posClick() {
                        if (!QQSkipUtil.isQQAvilible(context)) {
                            ToastUtil.showLong(context, "请检查是否安装QQ");
                            return;
                        }
                        allwaysUmuth();
                        // QQ skips the delete-and-reauthorize cycle in isAuth and asks directly
                        // for user info. The allwaysUmuth setting still makes this require
                        // authorization, and the result reaches mUmAuthListener like the other
                        // platforms.
                        UMShareAPI.get(HomeCodeLoginActivity.this).
                                getPlatformInfo(HomeCodeLoginActivity.this, SHARE_MEDIA.QQ, mUmAuthListener);
                    }

                    @Override
                    public void navClick() {

                    }
                });

                break;
            case R.id.tvAgreement:
                // Opens the agreement page in ActionUrlActivity, passing its address under the key
                // url.
                skip("url", "https://app.example/aboutexplain",
                        ActionUrlActivity.class, false);
                break;
            case R.id.timerButton:
                // Requesting a code does not go through agreeSelect, unlike the login paths.
                getCode();
                break;
            case R.id.imgSelect:
                // Flips the agreement flag and keeps the check icon in step with it.
                mSelectAgree =! mSelectAgree;
                mImgSelect.setImageResource(mSelectAgree? R.mipmap.icon_bq_section_select:
                        R.mipmap.icon_bq_section_unselect);
                break;
        }
    }

    /**
     * Gates any action that needs the agreement. When mSelectAgree is true, posClick runs
     * immediately. Otherwise the agreement dialog is shown, and only its confirm runs posClick.
     * Declining the dialog leaves mSelectAgree false and runs nothing.
     */
    private void agreeSelect(BoxDialog.BoxDialogClickListener listener) {
        if (mSelectAgree) {
            if (listener != null) {
                listener.posClick();
            }
        } else {
            if (mSelectAgree) {
                if (listener != null) {
                    listener.navClick();
                }

            } else {
                HomeLoginUtils.loginAgreementDialog(this, new BoxDialog.BoxDialogClickListener() {
                    @Override
                    public void posClick() {
                        // Accepting in the dialog counts as ticking the checkbox, so later taps go
                        // straight to their action without the dialog.
                        mSelectAgree = true;
                        mImgSelect.setImageResource(R.mipmap.icon_bq_section_select);
                        if (listener != null) {
                            listener.posClick();
                        }
                    }

                    @Override
                    public void navClick() {

                    }
                });
            }
        }
    }

    /**
     * 验证码登录
     */
    private void codeLogin() {
        // Phone and code are trimmed so that stray spaces from input don't reach the server,
        // whereas getCode sends the phone as typed.
        LoginRequest.login(1, mEtPhone.getText().toString().trim(),
                mEtCode.getText().toString().trim(),
                null, null,
                new OnHttpServiceListener() {
                    @Override
                    public void loading() {
                        super.loading();
                        mCustomDialogUtil.showDialog(HomeCodeLoginActivity.this);
                    }

                    @Override
                    public void result(Object json) {
                        mCustomDialogUtil.dismissDialog();
                        // The result is cast to UserBean, so anything else here throws
                        // ClassCastException. On success, LoginActivity is closed before
                        // navigating on, so it doesn't stay beneath the next screen.
                        LoginHandle.loginAfterHandle(HomeCodeLoginActivity.this, (UserBean) json,
                                null, new LoginResult() {
                                    @Override
                                    public void success() {
                                        ActivityCollector.finish(LoginActivity.class);
                                        BQSkipUtils.loginSuccessSkip(HomeCodeLoginActivity.this);
                                    }

                                    @Override
                                    public void error(ErrorEnum ee, String message) {

                                    }
                                });
                    }

                    @Override
                    public void error(String message) {
                        mCustomDialogUtil.dismissDialog();
                        ToastUtil.showLong(HomeCodeLoginActivity.this, message);
                    }

                    @Override
                    public void notNet(String message) {
                        mCustomDialogUtil.dismissDialog();
                        toast(message);
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // The button is locked before the request and released by one of the callbacks below:
        // result starts the countdown, while error and notNet unlock it.
        mTimerButton.lock();
        SendCodeRequest.sendCode(mEtPhone.getText().toString(), 1,
                new OnHttpServiceListener() {
                    @Override
                    public void loading() {
                        super.loading();
                        mCustomDialogUtil.showDialog(HomeCodeLoginActivity.this);
                    }

                    @Override
                    public void result(Object json) {
                        timerButtonSuccess();
                        mCustomDialogUtil.dismissDialog();
                    }

                    @Override
                    public void error(String message) {
                        timerButtonFail();
                        mCustomDialogUtil.dismissDialog();
                        ToastUtil.showLong(HomeCodeLoginActivity.this, message);

                    }

                    @Override
                    public void notNet(String message) {
                        timerButtonFail();
                        mCustomDialogUtil.dismissDialog();
                        ToastUtil.showLong(HomeCodeLoginActivity.this, message);

                    }
                });
    }

    /**
     * 验证码请求成功
     */
    private void timerButtonSuccess() {
        // The button is made focusable before requestFocus because Android ignores requestFocus on
        // a view that cannot take focus.
        mTimerButton.run();
        mTimerButton.setFocusable(true);
        mTimerButton.setFocusableInTouchMode(true);
        mTimerButton.requestFocus();
    }

    /**
     * 验证码请求失败，重置点击事件
     */
    private void timerButtonFail() {
        // Only unlocks the button and starts no countdown, so the user can tap again at once.
        mTimerButton.unLock();
    }

    /**
     * 三方授权
     * 每次都需要验证账号和密码
     */
    private void allwaysUmuth() {
        // The config is applied to the shared UMShareAPI instance, so it also covers the QQ
        // getPlatformInfo call that follows it.
        UMShareConfig umShareConfig = new UMShareConfig();
        //参数为true 表示每次获取信息都需要授权
        umShareConfig.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(umShareConfig);
    }

    /**
     * 判断授权的状态
     */
    private void isAuth(final SHARE_MEDIA media) {
        // An existing grant is deleted first, and authorization is redone in the delete's
        // onComplete, so mUmAuthListener receives data from a fresh authorization. If deletion
        // fails or is cancelled, nothing further happens and there is no feedback.
        boolean isAuthorize = UMShareAPI.get(HomeCodeLoginActivity.this).isAuthorize(this, media);
        if (!isAuthorize) {
            //如果没有授权，开始进行授权
            Log.e("--------", "-----去授权----");
            UMShareAPI.get(HomeCodeLoginActivity.this).doOauthVerify(HomeCodeLoginActivity.this, media, mUmAuthListener);
        } else {
            Log.e("--------", "------删除授权-----");
            //删除授权
            UMShareAPI.get(HomeCodeLoginActivity.this).deleteOauth(HomeCodeLoginActivity.this, media, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    Log.e("--------", "------删除授权成功----");
                    //删除授权之后，要重新授权
                    UMShareAPI.get(HomeCodeLoginActivity.this).doOauthVerify(HomeCodeLoginActivity.this, media, mUmAuthListener);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so that the platform's authorization screen can
        // deliver its outcome to the registered listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Exchanges a platform identity for an app login. The platform name is compared in upper case,
     * so "qq" or "QQ" gives type 1, and "WEIXIN" or "SINA" gives type 2.
     */
    private void thirdLogin(String openId, String nickname, String headUrl, String platForm) {
        showLoading();
        //登录来源 1:QQ 2:其他平台
        int type;
        if ("QQ".equals(platForm.toUpperCase())) {
            type = 1;
        } else {
            type = 2;
        }
        // A final copy is needed because type is assigned in two branches and the anonymous
        // listener can capture only an effectively final value for the bind-screen extras.
        final int finalType = type;
        LoginRequest.thirdLogin(openId, nickname, headUrl, type, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading(null);
                LoginHandle.loginAfterHandle(HomeCodeLoginActivity.this, (UserBean) object,
                        null, new LoginResult() {
                            @Override
                            public void error(ErrorEnum ee, String message) {

                            }

                            @Override
                            public void success() {
                                ActivityCollector.finish(LoginActivity.class);
                                BQSkipUtils.loginSuccessSkip(HomeCodeLoginActivity.this);
                            }
                        });
            }

            @Override
            public void error(String message) {
                mCustomDialogUtil.dismissDialog();
                // This exact server message means no account is linked to the platform id, so the
                // id, name, avatar and type go to BindPhoneActivity under uid, name, head and type
                // instead of showing a toast.
                if ("请绑定账号".equals(message)) {
                    skip(new String[]{"uid", "name", "head", "type"},
                            new Serializable[]{openId, nickname, headUrl, finalType},
                            BindPhoneActivity.class, false);
                } else {
                    toast(message);
                }
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }

        });
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * Hides the loading dialog and shows a toast only when msg is non-empty. result passes null to
     * hide the dialog silently, and notNet passes the network message.
     */
    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    private UMAuthListener mUmAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e("-------", "----onStart-----" + share_media.getName());
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Log.e("-----", "--登录---" + share_media.getName() + "-------" + i);
            // Prefers uid and falls back to unionid when uid is null or empty; for example, uid ""
            // with unionid "u1" gives openId "u1".
            String openId = map.get("uid");
            if (TextUtils.isEmpty(openId)) {
                openId = map.get("unionid");
            }
            String nickname = map.get("name");
            String sex = map.get("gender");
            String headUrl = map.get("iconurl");
            // The platform name passed here decides the login type inside thirdLogin.
            thirdLogin(openId, nickname, headUrl, share_media.getName());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Errors and cancels are only logged, so the user sees no message and can simply tap
            // an icon again.
            Log.e("-------", "----onError-----" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.e("----------", "----onCancel----");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases UMShareAPI's hold on this activity when the activity is destroyed.
        UMShareAPI.get(this).release();
    }
}
