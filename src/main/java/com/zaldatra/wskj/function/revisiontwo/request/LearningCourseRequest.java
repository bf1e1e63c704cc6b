/*
 * Fetches the user's study course list for a keyword through the older getDataReturnObject, which
 * takes a String-valued map and no RequestEnum. user_id comes from the UserBean singleton when the
 * call is made.
 */
package com.zaldatra.wskj.function.revisiontwo.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.commodity.bean.CourseListBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * [描述]学习课程接口
 */
public class LearningCourseRequest {

    public static void getCourseList(String keyword, OnHttpServiceListener<CourseListBean> listener) {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", UserBean.getInstance().user_id);
        param.put("keyword", keyword);
        HttpServiceUtil.getDataReturnObject(param, "https://app.studyapp.example", "/getUserStudyCursTab1V2",
                CourseListBean.class, listener);
    }
}
