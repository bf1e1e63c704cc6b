/*
 * Validates a password change on the client and sends the old and new password for the current
 * user to "/upUserLoginPwd". Both methods stop at the first failed check, report it through
 * listener.error and send nothing, and only input that passes every check triggers loading and the
 * request.
 */
package com.zaldatra.wskj.request;

import android.text.TextUtils;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class ChangePwdRequest {
    public static void changePwd(String oldPwd, String pwd1, String pwd2, OnHttpServiceListener listener) {
        if (TextUtils.isEmpty(oldPwd)) {
            if (listener != null) {
                listener.error("请输入原密码");
            }
            return;
        }
        // Both new entries must pass RegularUtil.isRightPwd, but only pwd1 is sent as new_pwd.
        if (!RegularUtil.isRightPwd(pwd1)) {
            if (listener != null) {
                listener.error("请按规则输入密码");
            }
            return;
        }
        if (!RegularUtil.isRightPwd(pwd2)) {
            if (listener != null) {
                listener.error("请按规则输入密码");
            }
            return;
        }

        if (listener != null) {
            listener.loading();
        }

        Map<String, String> map = new HashMap<>();

        map.put("user_id", UserBean.getInstance().user_id);
        map.put("old_pwd", oldPwd);
        map.put("new_pwd", pwd1);
        HttpServiceUtil.getDataReturnResult(map, "/upUserLoginPwd", listener);
    }

    /**
     * Checks run in order: old password present, new one well formed, new differs from old,
     * confirmation matches, so an old password equal to the new one is reported before a
     * mismatched confirmation.
     */
    public static void homeChangePwd(String oldPwd, String pwd, String pwd2, OnHttpServiceListener listener) {
        if (TextUtils.isEmpty(oldPwd)) {
            if (listener != null) {
                listener.error("原密码不能为空!");
            }
            return;
        }
        if (!RegularUtil.isRightPwd(pwd)) {
            if (listener != null) {
                listener.error("新密码格式不对!");
            }
            return;
        }

        // oldPwd is known to be non-empty here, so equals is never called on null.
        if (oldPwd.equals(pwd)) {
            if (listener != null) {
                listener.error("新密码不能与原密码一样");
            }
            return;
        }

        if (!pwd.equals(pwd2)) {
            if (listener != null) {
                listener.error("确认密码与新密码不一样");
            }
            return;
        }

        if (listener != null) {
            listener.loading();
        }

        Map<String, String> map = new HashMap<>();

        map.put("user_id", UserBean.getInstance().user_id);
        map.put("old_pwd", oldPwd);
        map.put("new_pwd", pwd);
        HttpServiceUtil.getDataReturnResult(map, "/upUserLoginPwd", listener);
    }
}
