/*
 * Sends a course activation request made of the partner id, course id and activation code, plus
 * the current user's id read from the UserBean singleton. The server reply goes straight to the
 * caller's listener as a plain result, and no response bean is parsed.
 */
package com.zaldatra.wskj.cloud_school.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程激活
 */
public class CSActivationRequest {

    /**
     * 激活课程
     * @param partner_id
     * @param course_id
     * @param code
     * @param listener
     */
    public static void activationCourseCode(String partner_id, String course_id, String code, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("partner_id", partner_id);
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("course_id", course_id);
        map.put("code", code);

        HttpServiceUtil.getDataReturnResult(map, "https://app.example", "/activationCourseCode", listener);
    }
}
