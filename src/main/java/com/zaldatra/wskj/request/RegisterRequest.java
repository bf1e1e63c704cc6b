package com.zaldatra.wskj.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers a new account with mobile, password and the texted code; the result is the new
 * user's UserBean, handed on to LoginHandle like a login.
 */
public class RegisterRequest {

    public static void register(String mobile, String password, String code, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("mobilecode", code);
        HttpServiceUtil.getDataReturnObject(map, "/appuserreg", UserBean.class, listener);
    }
}
