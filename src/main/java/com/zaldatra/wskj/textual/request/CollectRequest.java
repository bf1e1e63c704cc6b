/*
 * Fetches a user's course favourites from the course server. One call returns the favourite course
 * list for a kind and course, and the other returns the lessons of one favourite video suite. Both
 * always send the current user's id, and both parse the reply into CourseCollectBean.
 */
package com.zaldatra.wskj.textual.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.textual.bean.CourseCollectBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 班级课程收藏相关接口
 */
public class CollectRequest {

    /**
     * 获取收藏的课程列表
     *
     * @param kindId    kindId
     * @param courseId  courseId
     * @param listener  listener
     */
    public static void getCollectCourseList(String kindId, String courseId, OnHttpServiceListener<CourseCollectBean> listener) {
        String path = "/getUserCollectCurTab1V1";

        Map<String, String> nv = new HashMap<>();
        // user_id is sent without a login check, so a logged-out caller sends whatever the
        // UserBean singleton holds.
        nv.put("user_id", UserBean.getInstance().user_id);
        nv.put("kind_id", kindId);
        nv.put("course_id", courseId);

        HttpServiceUtil.getDataReturnObject(nv, "https://app.courses.example", path, CourseCollectBean.class, listener);
    }

    /**
     * 获取收藏的课程课时
     *
     * @param kindId    kindId
     * @param courseId  courseId
     * @param vsuitId   vsuitId
     * @param listener  listener
     */
    public static void getCollectCourseLessons(String kindId, String courseId, String vsuitId, OnHttpServiceListener<CourseCollectBean> listener) {
        String path = "/getCollectVsuitLesson";

        Map<String, String> nv = new HashMap<>();
        nv.put("user_id", UserBean.getInstance().user_id);
        nv.put("kind_id", kindId);
        nv.put("course_id", courseId);
        // vsuit_id limits the reply to the lessons of one favourite suite.
        nv.put("vsuit_id", vsuitId);

        HttpServiceUtil.getDataReturnObject(nv, "https://app.courses.example", path, CourseCollectBean.class, listener);
    }
}
