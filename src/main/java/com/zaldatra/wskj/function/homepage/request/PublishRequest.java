/*
 * Sends a lecturer's service application and fetches a paged distributor list. Both build
 * string-only parameter maps, turning numbers into text by concatenation, and report back through
 * the caller's listener.
 */
package com.zaldatra.wskj.function.homepage.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.platform.bean.DealerListBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 讲师发布网络请求
 */
public class PublishRequest {


    /*
     * @description: 添加讲师服务
     */
    public static void addTeacherService(
            int type_id,
            String name,
            String unit,
            String mobile,
            String email,
            String position,
            String major,
            String mobile_imgs,
            String mobile_address,
            String booktitle,
            String usecounts,
            String usedate,
            OnHttpServiceListener onHttpServiceListener) {

        // Every value here is a string. The user id is read from the shared user singleton without
        // a login check first.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("type_id", type_id + "");
        params.put("name", name);
        params.put("unit", unit);
        params.put("mobile", mobile);
        params.put("email", email);
        params.put("position", position);
        params.put("major", major);
        // The mobile_imgs argument is sent under the key info and mobile_address under address, so
        // the wire names differ from the parameter names.
        params.put("info", mobile_imgs);
        params.put("address", mobile_address);
        params.put("booktitle", booktitle);
        params.put("usecounts", usecounts);
        params.put("usedate", usedate);
        // The result variant takes no bean class, unlike the object and array calls, and the
        // listener is left raw-typed.
        HttpServiceUtil.getDataReturnResult(params,
                "https://api.course-platform.example",
                "/api/v1/addTeacherService",
                onHttpServiceListener);
    }

    /*
     * @description: 获取经销商列表
     */
    public static void getDealerList(int page, String keyWord, OnHttpServiceListener<DealerListBean> onHttpServiceListener) {
        Map<String, String> params = new HashMap<>();
        // Page becomes a string by concatenation, for example 3 becomes "3"; keyword is put as
        // given, null included.
        params.put("page", page + "");
        params.put("keyword", keyWord);
        HttpServiceUtil.getDataReturnObject(params,
                "https://api.course-platform.example",
                "/api/v1/getDistributorList",
                DealerListBean.class,
                onHttpServiceListener);
    }
}
