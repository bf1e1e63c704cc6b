/*
 * Runs a login screen where the user signs in with a phone number and SMS code, or through WeChat,
 * QQ or Weibo via the Umeng share SDK. A code login sends the trimmed phone and code through
 * LoginRequest. A platform login first gets authorization, then passes the returned profile to
 * thirdLogin. Both paths end in the same step: if UserBean.no_pwd is set, a PwdUtils tip must be
 * confirmed before loginSucess runs. loginSucess hands the user to LoginHandle and, on success,
 * closes both this screen and LoginActivity. One CustomDialogUtil, created in onCreate, is shown
 * and dismissed by every request callback.
 */
package com.zaldatra.wskj.activity;

import android.content.DialogInterface;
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
import com.zaldatra.wskj.function.mine.utils.PwdUtils;
import com.zaldatra.wskj.request.LoginRequest;
import com.zaldatra.wskj.request.SendCodeRequest;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.EditDeleteUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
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

public class CodeLoginActivity extends BaseActivity {
    // XML绑定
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

    //登录加载框
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_login);
        ButterKnife.bind(this);
        mCustomDialogUtil = new CustomDialogUtil();
        // The code field rejects emoji and accepts at most 10 characters.
        mEtCode.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this), EditInputFilterUtil.limitLength(10)});
        // EditDeleteUtil is handed both fields, their delete icons and the login button.
        EditDeleteUtil.editDelete(this, mEtPhone, mImgPD, mEtCode, mIMgCD, mTvLogin);
        // The login button starts grey and not clickable, so a tap does nothing until something
        // else re-enables it.
        mTvLogin.setBackgroundResource(R.drawable.shape_empty_button_unclick_bg);
        mTvLogin.setClickable(false);
    }

    @OnClick({R.id.imgClose, R.id.tvLogin, R.id.timerButton, R.id.tvAgreement,
            R.id.imgWeixin, R.id.imgQQ, R.id.imgWeibo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClose:
                finish();
                break;
            case R.id.tvLogin:
                codeLogin();
                break;
            case R.id.timerButton:
                // Only emptiness is checked here; the phone text is sent as typed, with no format
                // check and no trim.
                if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }
                getCode();
                break;
            case R.id.tvAgreement:
                skip("url", "https://app.courseapp.example/aboutexplain", ActionUrlActivity.class, false);
                break;
            case R.id.imgWeixin:
                if (!QQSkipUtil.isWeixinAvilible(CodeLoginActivity.this)) {
                    toast("请检查是否安装微信");
                    return;
                }
                // For WeChat, getting user info is set to require authorization, then isAuth
                // removes any existing authorization before it verifies again.
                allwaysUmuth();
                isAuth(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.imgQQ:
                if (!QQSkipUtil.isQQAvilible(context)) {
                    ToastUtil.showLong(context, "请检查是否安装QQ");
                    return;
                }
                allwaysUmuth();
                // QQ skips isAuth and asks for platform info directly; the forced-auth config set
                // just above applies to this call.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, mUmAuthListener);
                break;
            case R.id.imgWeibo:
                if (!QQSkipUtil.isWeiBoAvilible(context)) {
                    ToastUtil.showLong(context, "请检查是否安装微博");
                    return;
                }
                // Weibo goes through isAuth without allwaysUmuth, so the share config is not
                // changed on this path.
                isAuth(SHARE_MEDIA.SINA);
                break;
            default:
                break;
        }
    }

    // ***********************网络请求************************
    /**
     * 验证码登录
     */
    private void codeLogin() {
        // The first argument, 1, selects the login type used for code login; the two trailing
        // nulls fill parameters this path does not use.
        LoginRequest.login(1, mEtPhone.getText().toString().trim(), mEtCode.getText().toString().trim(),
                null, null, new OnHttpServiceListener() {
                    @Override
                    public void result(Object o) {
                        mCustomDialogUtil.dismissDialog();
                        UserBean userBean = (UserBean) o;
                        Log.e("------", "---------获取到的信息:" + userBean.no_pwd);
                        // When no_pwd is true, login finishes only after the user taps a button in
                        // the tip dialog, so dismissing the dialog another way leaves the user not
                        // logged in.
                        if (userBean.no_pwd)
                            PwdUtils.noPwdTip(CodeLoginActivity.this, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    loginSucess(userBean);
                                }
                            });
                        else
                            loginSucess(userBean);
                    }

                    @Override
                    public void error(String errorInfo) {
                        mCustomDialogUtil.dismissDialog();
                        ToastUtil.showLong(CodeLoginActivity.this, errorInfo);
                    }

                    @Override
                    public void notNet(String errorInfo) {
                        mCustomDialogUtil.dismissDialog();
                        toast(errorInfo);
                    }

                    @Override
                    public void loading() {
                        super.loading();
                        mCustomDialogUtil.showDialog(CodeLoginActivity.this);
                    }
                });
    }

    /**
     * 处理登录需要处理的方法
     *
     * @param userBean 信息
     */
    private void loginSucess(UserBean userBean) {
        // On success, LoginActivity is closed through ActivityCollector before this activity
        // finishes, so neither screen stays on the back stack.
        LoginHandle.loginAfterHandle(CodeLoginActivity.this, userBean, null, new LoginResult() {
            @Override
            public void success() {
                ActivityCollector.finish(LoginActivity.class);
                finish();
            }

            @Override
            public void error(ErrorEnum codeEnum, String info) {
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        //获取验证码的时候就是锁定状态，直到获取失败后才解锁重新点击获取
        mTimerButton.lock();
        // The trailing 1 is the code type sent with the request. The button stays locked until one
        // of the callbacks runs, which blocks repeat requests while one is in flight.
        SendCodeRequest.sendCode(mEtPhone.getText().toString(), 1, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                // Only a successful send starts the countdown. error and notNet unlock the button
                // so the user can tap it again right away.
                timerButtonSuccess();
                mCustomDialogUtil.dismissDialog();
            }

            @Override
            public void error(String errorInfo) {
                timerButtonFail();
                mCustomDialogUtil.dismissDialog();
                ToastUtil.showLong(CodeLoginActivity.this, errorInfo);
            }

            @Override
            public void notNet(String errorInfo) {
                timerButtonFail();
                mCustomDialogUtil.dismissDialog();
                ToastUtil.showLong(CodeLoginActivity.this, errorInfo);
            }

            @Override
            public void loading() {
                super.loading();
                mCustomDialogUtil.showDialog(CodeLoginActivity.this);
            }
        });
    }


    /**
     * timerbutton执行倒计时
     */
    private void timerButtonSuccess() {
        // Starts the button's countdown, then makes the button focusable and gives it focus.
        mTimerButton.run();
        mTimerButton.setFocusable(true);
        mTimerButton.setFocusableInTouchMode(true);
        mTimerButton.requestFocus();
    }

    /**
     * timerbutton解锁
     */
    private void timerButtonFail() {
        mTimerButton.unLock();
    }


    //******************************************************友盟授权相关方法**********************************************************

    /**
     * 设置进入登录时总是授权登录
     */
    private void allwaysUmuth() {
        // The config is installed on the shared UMShareAPI instance, so it stays in effect for
        // later Umeng calls from this activity.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
    }

    /**
     * 判断是否授权，已授权时先删除授权再重新授权
     */
    private void isAuth(SHARE_MEDIA share_media) {
        // If the platform is not yet authorized, verification starts at once. Otherwise,
        // verification starts only inside the delete callback's onComplete, so a failed or
        // cancelled delete ends the flow silently.
        if (!UMShareAPI.get(this).isAuthorize(this, share_media)) {
            Log.e("--------", "-----去授权----");
            UMShareAPI.get(CodeLoginActivity.this).doOauthVerify(CodeLoginActivity.this, share_media, mUmAuthListener);
        } else {
            Log.e("--------", "------删除授权-----");
            UMShareAPI.get(CodeLoginActivity.this).deleteOauth(CodeLoginActivity.this, share_media, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA media, int i, Map<String, String> map) {
                    Log.e("--------", "------删除授权成功----");
                    UMShareAPI.get(CodeLoginActivity.this).doOauthVerify(CodeLoginActivity.this, share_media, mUmAuthListener);
                }

                @Override
                public void onError(SHARE_MEDIA media, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA media, int i) {

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng delivers the platform's authorization result through the activity result, so
        // without this forward mUmAuthListener would never be called.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 授权回调
     */
    private UMAuthListener mUmAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e("-------", "----onStart-----" + share_media.getName());
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Log.e("-----", "--登录---" + share_media.getName() + "-------" + i);
            // Reads the profile values by the keys "uid", "name" and "iconurl", and passes the
            // platform name on as shareName.
            String openId = map.get("uid");
            String nickname = map.get("name");
            String gender = map.get("gender");
            String iconUrl = map.get("iconurl");
            thirdLogin(openId, nickname, iconUrl, share_media.getName());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.e("-------", "----onError-----" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.e("----------", "----onCancel----");
        }
    };

    /**
     * 第三方登录
     *
     * @param openId    标识
     * @param nickname  昵称
     * @param iconUrl   头像连接
     * @param shareName 登录方式
     */
    private void thirdLogin(final String openId, final String nickname, final String iconUrl, String shareName) {
        // Unlike code login, this request shows the loading dialog itself instead of in loading().
        showLoading();
        final int type = SHARE_MEDIA.QQ.equals(shareName.toUpperCase()) ? 1 : (SHARE_MEDIA.WEIXIN.equals(shareName.toUpperCase()) ? 2 : 3);
        // The computed type is sent to the server and, if binding is required, to
        // BindPhoneActivity as well.
        LoginRequest.thirdLogin(openId, nickname, iconUrl, type, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                UserBean userBean = (UserBean) o;
                if (userBean.no_pwd)
                    PwdUtils.noPwdTip(CodeLoginActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            loginSucess(userBean);
                        }
                    });
                else
                    loginSucess(userBean);
            }

            @Override
            public void error(String info) {
                mCustomDialogUtil.dismissDialog();
                // The exact error text "请绑定账号" means no account is linked yet. In that case the
                // uid, nickname, avatar URL and type are forwarded as "uid", "name", "head" and
                // "type" to BindPhoneActivity instead of a toast.
                if ("请绑定账号".equals(info))
                    skip(new String[]{"uid", "name", "head", "type"},new Serializable[]{openId, nickname, iconUrl, type},BindPhoneActivity.class,false);
                else
                    toast(info);
            }

            @Override
            public void notNet(String info) {
                dismissLoading(info);
            }
        });
    }

    /**
     * 显示加载框
     */
    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * 关闭加载框，有信息时提示
     */
    private void dismissLoading(String info) {
        mCustomDialogUtil.dismissDialog();
        // A null or empty message closes the dialog without a toast.
        if (!TextUtils.isEmpty(info))
            toast(info);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI held for this activity.
        UMShareAPI.get(this).release();
    }
}
