/*
 * Fetches the login display settings for the current user, sending only user_id and parsing the
 * response as LoginInfoBean.
 */
package com.zaldatra.wskj.request;

import com.zaldatra.wskj.bean.LoginInfoBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:登录显示信息
 */
public class LoginInfoRequest {

    /**
     * 获取是否显示记忆技巧和公开课
     */
    public static void getLoginInfo(final OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        // user_id is read from the UserBean singleton at call time, so it holds whatever value the
        // singleton has then.
        map.put("user_id", UserBean.getInstance().user_id);
        HttpServiceUtil.getDataReturnObject(map, "/getLoginInfo", LoginInfoBean.class, listener);
    }
}
