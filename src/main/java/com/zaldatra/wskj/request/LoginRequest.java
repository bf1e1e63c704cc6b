/*
 * Builds request parameter maps for the sign-in flows and hands them to HttpServiceUtil with
 * UserBean as the reply type. login checks its inputs in a fixed order and reports the first
 * failure to the listener before any network call is made. thirdLogin sends its fields without
 * checks. refreshUserInfo runs only while the shared-preference flag IS_LOGIN is set. On a good
 * reply it passes the returned user to LoginHandle before telling the caller; a failed reply logs
 * the user out, while a no-network reply keeps the session.
 */
package com.zaldatra.wskj.request;

import android.text.TextUtils;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.UmengPushUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.login.ErrorEnum;
import com.zaldatra.wskj.util.login.LoginHandle;
import com.zaldatra.wskj.util.login.LoginResult;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest {
    /**
     * Mode 2 signs in with a password and its confirmation; any other mode value signs in with the
     * verification code. The checks run in this order: empty mobile, mobile format, then the
     * fields the mode needs. Each check returns right after reporting, so at most one error
     * reaches the listener and no request is sent. A null listener is allowed, and failures then
     * stop silently.
     */
    public static void login(int mode, String mobile, String code, String password, String confirmPassword, OnHttpServiceListener listener) {
        if (TextUtils.isEmpty(mobile)) {
            if (listener != null) {
                listener.error("请输入手机号码");
            }
            return;
        }
        if (!RegularUtil.isMobileNO(mobile)) {
            if (listener != null) {
                listener.error("请输入正确的手机号码");
            }
            return;
        }
        if (mode == 2) {
            if (TextUtils.isEmpty(password)) {
                if (listener != null) {
                    listener.error("请输入密码");
                }
                return;
            }
            if (TextUtils.isEmpty(confirmPassword)) {
                if (listener != null) {
                    listener.error("请输入确认密码");
                }
                return;
            }
        } else {
            if (TextUtils.isEmpty(code)) {
                if (listener != null) {
                    listener.error("请输入验证码");
                }
                return;
            }
        }
        // loading() is signalled only once every check has passed, so input rejected locally never
        // triggers it.
        if (listener != null) {
            listener.loading();
        }
        Map<String, String> map = new HashMap<>();
        // The mode is sent as its decimal text, so 2 becomes "2". Only the chosen mode's fields
        // are added, so a password login carries no mobilecode key and a code login carries no
        // password keys.
        map.put("mode", mode + "");
        map.put("mobile", mobile);
        if (mode == 2) {
            map.put("password", password);
            map.put("confirm_pwd", confirmPassword);
        } else {
            map.put("mobilecode", code);
        }
        HttpServiceUtil.getDataReturnObject(map, "/appuserlogin", UserBean.class, listener);
    }
    /**
     * 第三方登录
     *
     * @param bindId   绑定ID
     * @param nickname 用户昵称
     * @param head     用户头像
     * @param bindType 登录方式
     * @param listener 回调监听
     */
    public static void thirdLogin(String bindId, String nickname, String head, int bindType, OnHttpServiceListener listener){
        // No field is checked here, and null values go into the HashMap as they are.
        Map<String, String> map = new HashMap<>();
        map.put("bind_id", bindId);
        map.put("bind_type", bindType + "");
        map.put("nickname", nickname);
        map.put("head", head);
        HttpServiceUtil.getDataReturnObject(map, "/appthirdlogin", UserBean.class, listener);
    }

    public static void refreshUserInfo() {
        refreshUserInfo(null);
    }

    public static void refreshUserInfo(OnHttpServiceListener<UserBean> listener) {
        // When the flag is false nothing is sent, and the listener, if any, is never called.
        if (SPUtil.getShareBooleanData("IS_LOGIN")) {
            Map<String, String> map = new HashMap<>();
            // The stored singleton's user_id picks whose info is fetched. This call uses the
            // overload that takes a base address together with the path.
            map.put("user_id", UserBean.getInstance().user_id);
            HttpServiceUtil.getDataReturnObject(map, "https://app.lesson.example", "/getuserinfo", UserBean.class, new OnHttpServiceListener() {
                @Override
                public void result(Object object) {
                    //获取用户信息正常
                    final UserBean userInfoResult = (UserBean) object;
                    // A reply without a user_id counts as a failure: the session is cleared
                    // through UserBean.logout and the caller gets a fixed failure message.
                    if (userInfoResult != null && !TextUtils.isEmpty(userInfoResult.user_id)) {
                        // The user is handed to LoginHandle with the other two arguments null. The
                        // caller hears of success only after that handling completes through
                        // LoginResult.
                        LoginHandle.loginAfterHandle(null, userInfoResult, null, new LoginResult() {
                            @Override
                            public void success() {
                                if (listener != null) {
                                    listener.result(userInfoResult);
                                } else {
                                    UmengPushUtil.setAliasJudgeRegister(UserBean.getInstance().user_id);
                                }
                            }

                            @Override
                            public void error(ErrorEnum ee, String errorMsg) {
                                if (listener != null) {
                                    listener.error(errorMsg);
                                }

                            }
                        });
                    } else {
                        UserBean.logout();
                        if (listener != null) {
                            listener.error("登录信息获取失败");
                        }
                    }
                }

                @Override
                public void error(String errorMsg) {
                    // An error reply also ends the local session before the message is forwarded.
                    UserBean.logout();
                    if (listener != null) {
                        listener.error(errorMsg);
                    }
                }

                @Override
                public void notNet(String errorMsg) {
                    // Losing the network does not log the user out: the push alias is still set
                    // from the cached user_id, and the caller only receives the error message.
                    UmengPushUtil.setAliasJudgeRegister(UserBean.getInstance().user_id);
                    if (listener != null) {
                        listener.error(errorMsg);
                    }
                }

                @Override
                public void loginState(int code) {
                    // The base handling runs first, then the code is forwarded to the caller.
                    super.loginState(code);
                    if (listener != null) {
                        listener.loginState(code);
                    }
                }
            });
        }
    }
}
