package com.zaldatra.wskj.request;

import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server to text a verification code to a mobile number. type tells what the code is
 * for: 1 code login, 2 register, 3 forgotten password, 4 bind phone, 5 change phone, 6 bind a
 * school account (with the school's partner id).
 */
public class SendCodeRequest {

    public static void sendCode(String mobile, int type, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", type + "");
        HttpServiceUtil.getDataReturnResult(map, "/appsendcode", listener);
    }

    public static void sendCode(String mobile, int type, String partnerId, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", type + "");
        map.put("partner_id", partnerId);
        HttpServiceUtil.getDataReturnResult(map, "/appsendcode", listener);
    }
}
