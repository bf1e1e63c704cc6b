/*
 * Runs the steps that follow a login or a playback error. When a context is given it shows a
 * progress dialog, then asks SettingUtils to refresh the settings, dismisses the dialog and
 * reports to the caller's LoginResult. Only loginAfterHandle stores a user, and only after the
 * settings load successfully, so a failed refresh does not store the new user. A null context
 * suppresses both dialog and toasts, and a null result is tolerated.
 */
package com.zaldatra.wskj.util.login;

import android.content.Context;
import android.text.TextUtils;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

public class LoginHandle {

    /**
     * 登录后处理
     */
    public static void loginAfterHandle(final Context context,
                                        final UserBean userBean, final String successTip,
                                        final LoginResult result) {
        // The dialog stays null without a context. The final copy lets the anonymous callback
        // reach it.
        CustomDialogUtil dialogUtil = null;
        if (context != null) {
            dialogUtil = new CustomDialogUtil();
            dialogUtil.showDialog(context, "配置信息更新...");
        }

        final CustomDialogUtil finalCustomDialogUtil = dialogUtil;
        SettingUtils.refreshSettingInfo(new LoginResult() {
            @Override
            public void success() {
                if (finalCustomDialogUtil != null) {
                    finalCustomDialogUtil.dismissDialog();
                }
                // The user is saved only after the settings refresh succeeds, so code reacting to
                // success sees both the new settings and the new user.
                UserBean.setUserBean(userBean);
                String msg = "登录成功";
                // A non-empty successTip replaces the default success message.
                if (! TextUtils.isEmpty(successTip))
                    msg = successTip;
                if (context != null) {
                    ToastUtil.snakeBarToast(context, msg);
                }
                if (result != null) {
                    result.success();
                }
            }

            @Override
            public void error(ErrorEnum errorEnum, String tip) {
                if (finalCustomDialogUtil != null) {
                    finalCustomDialogUtil.dismissDialog();
                }
                // A toast appears only for a non-empty tip. The caller still receives the error
                // with its original enum and tip.
                if (context != null && ! TextUtils.isEmpty(tip)) {
                    ToastUtil.snakeBarToast(context, tip);
                }
                if (result != null) {
                    result.error(errorEnum, tip);
                }
            }
        });
    }

    /**
     * Same dialog and refresh flow as loginAfterHandle, but it stores no user and shows no success
     * toast. Failures are handled the same way.
     */
    public static void playErrorAfterHandle(final Context context,
                                        final LoginResult result) {
        CustomDialogUtil dialogUtil = null;
        if (context != null) {
            dialogUtil = new CustomDialogUtil();
            dialogUtil.showDialog(context, "配置信息更新...");
        }

        final CustomDialogUtil finalCustomDialogUtil = dialogUtil;
        SettingUtils.refreshSettingInfo(new LoginResult() {
            @Override
            public void success() {
                if (finalCustomDialogUtil != null) {
                    finalCustomDialogUtil.dismissDialog();
                }
                if (result != null) {
                    result.success();
                }
            }

            @Override
            public void error(ErrorEnum errorEnum, String tip) {
                if (finalCustomDialogUtil != null) {
                    finalCustomDialogUtil.dismissDialog();
                }
                if (context != null && ! TextUtils.isEmpty(tip)) {
                    ToastUtil.snakeBarToast(context, tip);
                }
                if (result != null) {
                    result.error(errorEnum, tip);
                }
            }
        });
    }
}
