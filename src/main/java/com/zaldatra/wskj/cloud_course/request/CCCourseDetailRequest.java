/*
 * Sends course collect and course signup requests for the logged-in user. Each method first checks
 * HomeLoginUtils.isLogin. When the user is logged in, it builds a parameter map with the current
 * user's id and passes it, an endpoint path and the callback to
 * HttpServiceUtil.getDataReturnResult. Otherwise it reports failure through the callback and sends
 * nothing.
 */
package com.zaldatra.wskj.cloud_course.request;

import android.content.Context;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程学习详情接口请求
 */
public class CCCourseDetailRequest {

    /**
     * 提交收藏状态
     *
     * @param curId    课程ID
     * @param code     课程码
     * @param stuatus  点击按钮动作的状态    0:收藏      1:取消收藏
     * @param callBack 回调
     */
    public static void userCollectCur(Context context, String curId, String code, int stuatus, OnHttpServiceListener callBack) {
        if (HomeLoginUtils.isLogin(context)) {
            Map<String, String> params = new HashMap<>();
            params.put("user_id", UserBean.getInstance().user_id);
            params.put("code", code);
            params.put("course_id", curId);
            // The flag sent is the inverse of stuatus: stuatus 1 sends is_collect "0", and any
            // other value, such as 0, sends "1".
            params.put("is_collect", stuatus == 1 ? "0" : "1");
            HttpServiceUtil.getDataReturnResult(params, "https://api.example",
                    "/userCollectCur", callBack);
        }else {
            // When the user is not logged in, no request is made, and the callback, if one was
            // given, gets error(null).
            if (callBack != null) {
                callBack.error(null);
            }
        }
    }

    /**
     * 课程报名
     *
     * @param courseId courseId
     * @param callBack 回调
     */
    public static void userSignupCur(Context context, String courseId, String code, OnHttpServiceListener callBack) {
        if (HomeLoginUtils.isLogin(context)) {
            Map<String, String> params = new HashMap<>();
            params.put("user_id", UserBean.getInstance().user_id);
            params.put("course_id", courseId);
            params.put("code", code);
            HttpServiceUtil.getDataReturnResult(params, "https://api.example",
                    "/userSignupCur", callBack);
        }else {
            if (callBack != null) {
                callBack.error(null);
            }
        }
    }
}
