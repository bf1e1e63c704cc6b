/*
 * Requests the course list for cloud practice. The current user's id from UserBean and the school
 * id held by CloudSchoolConfig are sent as form fields, and the reply is parsed into a
 * CSExerciseCourseTotalBean for the listener.
 */
package com.zaldatra.wskj.cloud_school.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.cloud_school.bean.CSExerciseCourseTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 云练习
 */
public class CSExerciseRequest {

    /**
     * 获取练习课程列表
     * @param listener
     */
    public static void getSchoolCourse(OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("partner_id", CloudSchoolConfig.getSchoolId());
        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getSchoolCourseTab1V1", CSExerciseCourseTotalBean.class, listener);
    }

}
