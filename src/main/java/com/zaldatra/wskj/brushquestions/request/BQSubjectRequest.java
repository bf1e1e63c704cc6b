/*
 * Requests the course list for one app group and has HttpServiceUtil parse the reply as an array
 * of BQClassBean, which is handed to the listener.
 */
package com.zaldatra.wskj.brushquestions.request;

import com.zaldatra.wskj.bean.BQClassBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class BQSubjectRequest {
    public static void getSubject(int flag, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        // The group number is sent as a string; for example, flag 2 becomes "2".
        map.put("appgroup_id", "" + flag);
        HttpServiceUtil.getDataReturnArray(map, "https://app.course-host.example", "/getAppindexCourseList", BQClassBean.class, listener);
    }
}
