/*
 * Fetches the courses a user is currently studying for a given kind and course id, and parses the
 * reply into VEHomeStudyCourseBean for the caller's listener.
 */
package com.zaldatra.wskj.textual.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.bean.VEHomeStudyCourseBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程相关接口
 */
public class CourseRequest {

    /**
     * 获取正在学习课程列表
     *
     * @param kindId    kindId
     * @param courseId  courseId
     * @param listener  listener
     */
    public static void getUserCourseList(String kindId, String courseId, OnHttpServiceListener<VEHomeStudyCourseBean> listener) {
        String path = "/getLearningCurTab1V1";

        Map<String, String> nv = new HashMap<>();
        // user_id is added only when a user is logged in, so logged-out users can still make the
        // request.
        if (HomeLoginUtils.isLoginNoSkip()) {
            nv.put("user_id", UserBean.getInstance().user_id);
        }
        nv.put("kind_id", kindId);
        nv.put("course_id", courseId);

        HttpServiceUtil.getDataReturnObject(nv, "https://app.courses.example", path, VEHomeStudyCourseBean.class, listener);
    }
}
