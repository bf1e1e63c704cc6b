/*
 * Builds the requests for the free trial course list and for a teacher's details, each sending at
 * most one parameter.
 */
package com.zaldatra.wskj.request;

import com.zaldatra.wskj.bean.FreeCourseListBean;
import com.zaldatra.wskj.bean.TeacherDetailBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:免费课程请求
 */
public class FreeCourseRequest {

    /**
     * 获取免费试听课程列表，courseId小于0时不传课程Id
     */
    public static void ggetFreeCourseList(int courseId, final OnHttpServiceListener listener) {
        Map<String, String> map = null;
        // Only negative ids leave the map null, so -1 sends no parameters while 0 is sent as "0".
        if (courseId >= 0) {
            map = new HashMap<>();
            map.put("course_id", courseId + "");
        }
        HttpServiceUtil.getDataReturnObject(map, "/getAuditionList", FreeCourseListBean.class, listener);
    }

    /**
     * 获取老师详情
     */
    public static void getTeacherDetailInfo(String teacherId, final OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        // teacherId is passed through as text without checks.
        map.put("teacher_id", teacherId);
        HttpServiceUtil.getDataReturnObject(map, "/getTeacherInfo", TeacherDetailBean.class, listener);
    }
}
