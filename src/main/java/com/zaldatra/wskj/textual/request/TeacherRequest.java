/*
 * Builds parameters for the teacher list and teacher detail requests and passes them to
 * HttpServiceUtil.getDataReturnObject, together with the bean class to parse the response into and
 * the listener that receives it.
 */
package com.zaldatra.wskj.textual.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.bean.VETeacherDetailBean;
import com.zaldatra.wskj.vocational_education.bean.VETeacherTotalBean;

import java.util.HashMap;
import java.util.Map;

/**
 * explain:文博教师
 */

public class TeacherRequest {
    /**
     * 获取教师列表
     */
    public static void getTeacherList(int page,   String kind_id,  OnHttpServiceListener<VETeacherTotalBean> listener) {
        Map<String, String> params = new HashMap<>();
        // The list request carries no user_id, only the page as decimal text, for example 2 as
        // "2", and kind_id.
        params.put("page", page + "");
        params.put("kind_id", kind_id);
        HttpServiceUtil.getDataReturnObject(params, "https://app.example", "/getTeacherTab1V1", VETeacherTotalBean.class, listener);
    }
    /**
     * 获取教师详情
     */
    public static void getTeacherDetail(   String kind_id,String teacher_id, OnHttpServiceListener<VETeacherDetailBean> listener) {
        Map<String, String> params = new HashMap<>();
        // user_id is added only when HomeLoginUtils.isLoginNoSkip() returns true; this brace-less
        // if guards just the next put, so kind_id and teacher_id are sent in every case.
        if (HomeLoginUtils.isLoginNoSkip())
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("kind_id", kind_id);
        params.put("teacher_id", teacher_id);
        HttpServiceUtil.getDataReturnObject(params, "https://app.example", "/getTeacherDetailTab1V1", VETeacherDetailBean.class, listener);
    }
}
