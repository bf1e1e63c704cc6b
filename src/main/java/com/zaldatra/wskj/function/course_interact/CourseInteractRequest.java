/*
 * Builds query parameters and passes them to HttpServiceUtil.getDataReturnObject, which delivers a
 * response object of the named class to the listener. The first call asks for every component of
 * one course video, using course_id and file_id, into CourseVideoInteractBean. The second asks for
 * one component, using vi_id, into CourseInteractOneBean.
 */
package com.zaldatra.wskj.function.course_interact;

import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class CourseInteractRequest {

    public static void getVideoInteractives(String courseId, String fileId, OnHttpServiceListener<CourseVideoInteractBean> listener){
        Map<String, String> params = new HashMap<>();
        params.put("course_id", courseId);
        params.put("file_id", fileId);
        HttpServiceUtil.getDataReturnObject(params, "https://app.lessons.example", "/getTasksubInfos", CourseVideoInteractBean.class, listener);

    }

    public static void getOneInteractives(String courseId, int ruleId, OnHttpServiceListener<CourseInteractOneBean> listener){
        Map<String, String> params = new HashMap<>();
        params.put("course_id", courseId);
        // The integer id is sent as its decimal string under the vi_id key.
        params.put("vi_id", ruleId + "");
        HttpServiceUtil.getDataReturnObject(params, "https://app.lessons.example", "/getOneInteractives", CourseInteractOneBean.class, listener);
    }

}
