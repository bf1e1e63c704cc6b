/*
 * Sends paged learning-material list requests and hands the response, parsed as VEDataTotalBean,
 * to the caller's listener. Both overloads build a parameter map and add the page and free flag.
 * They add a course filter only when courseId is not -1.
 */
package com.zaldatra.wskj.vocational_education.imp;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.bean.VEDataTotalBean;

import java.util.HashMap;
import java.util.Map;

public class VEDataRequest {

    /**
     * Starts from the shared VocationalEducationConfig map. With courseId -1, this overload sends
     * no course filter.
     */
    public static void getLearningDatas(int isFree, int page, int courseId, OnHttpServiceListener listener) {
        Map<String, String> map = VocationalEducationConfig.getMap();
        map.put("page", page + "");
        map.put("isfree", isFree + "");
        if (courseId != -1) {
            map.put("course_id", courseId + "");
        }

        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getAppLearningDatas",
                VEDataTotalBean.class, listener);
    }

    public static void getLearningDatas(int isFree, int page, int courseId, String kindId, String courseTabId, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("kind_id", kindId);
        // When courseId is not -1, the later put replaces this courseTabId under the same key, so
        // courseId 7 sends course_id "7".
        map.put("course_id", courseTabId);
        map.put("page", page + "");
        map.put("isfree", isFree + "");
        if (courseId != -1) {
            map.put("course_id", courseId + "");
        }

        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getUserFilesTab1V1",
                VEDataTotalBean.class, listener);

    }
}
