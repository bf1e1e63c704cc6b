/*
 * Loads homework lists and checks a single homework, with partnercode always taken from
 * SchoolMergerConfig. getCourseWorkList picks its endpoint and method from the current role, and
 * checkWork goes to one fixed endpoint.
 */
package com.zaldatra.wskj.function.school_merger.request;

import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.bean.WorkTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class WorkRequest {
    /**
     * @param hw_state 作业状态
     */
    public static void getCourseWorkList(int page, String course_id, String hw_title, String hw_state, OnHttpServiceListener<WorkTotalBean> listener) {
        Map<String, Object> keyValueMap = new HashMap<>();
        keyValueMap.put("page", page);
        keyValueMap.put("limit", 20);
        keyValueMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        keyValueMap.put("course_id", course_id);
        keyValueMap.put("hw_title", hw_title);
        keyValueMap.put("hw_state", hw_state);

        // Teachers get GET /school/admin/hw/index. When isStudent() is true the call switches to
        // POST /school/learn/myHomeWorkList, with the same parameter map either way.
        HttpServiceUtil.RequestEnum requestEnum = HttpServiceUtil.RequestEnum.get;
        String request_url = "/school/admin/hw/index";
        if (SchoolMergerConfig.isStudent()){
            requestEnum = HttpServiceUtil.RequestEnum.post;
            request_url = "/school/learn/myHomeWorkList";
        }

        HttpServiceUtil.getDataReturnObjectNew(keyValueMap, "https://php.coursehost.example", request_url, requestEnum, WorkTotalBean.class, listener);
    }

    /**
     * Checks one homework for the current user by hw_id. The reply goes to a raw listener.
     */
    public static void checkWork(String hw_id, OnHttpServiceListener listener) {
        Map<String, Object> keyValueMap = new HashMap<>();
        keyValueMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        keyValueMap.put("hw_id", hw_id);

        HttpServiceUtil.getDataReturnResultNew(keyValueMap, "https://php.coursehost.example", "/school/topic/userHwCheck", listener);
    }
}
