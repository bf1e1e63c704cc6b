/*
 * Sends the student-side sign-in calls: fetching a page of the student's sign-ins for a course,
 * and submitting a sign-in. Both build a fresh parameter map, add the school's partnercode from
 * SchoolMergerConfig, and post it through HttpServiceUtil, which delivers the outcome to the
 * caller's listener.
 */
package com.zaldatra.wskj.function.signin.request;

import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.signin.bean.StudentSignInListTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class StudentSignInRequest {

    public static void getSignInList(int page, String couseId, String keyword, String status, OnHttpServiceListener<StudentSignInListTotalBean> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("page",page);
        // The page size is fixed at 20 and sent as a string; page, keyword and status are passed
        // as given.
        params.put("pageSize","20");
        params.put("course_id",couseId);
        params.put("keyword",keyword);
        params.put("status",status);
        params.put("partnercode", SchoolMergerConfig.getPartnercode());
        HttpServiceUtil.getDataReturnObjectNew(params, "https://php.school.example", "/school/learn/mySignList", HttpServiceUtil.RequestEnum.post, StudentSignInListTotalBean.class, callBack);
    }

    /**
     * 签到
     */
    public static void signIn(String courseid, String signId, String password, OnHttpServiceListener callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("course_id",courseid);
        params.put("sign_id",signId);
        // The password goes in as given; SignInBaseBean notes that the same field holds the QR
        // code confirmation.
        params.put("password",password);
        params.put("partnercode", SchoolMergerConfig.getPartnercode());
        HttpServiceUtil.getDataReturnResultNew(params, "https://php.school.example", "/school/signIn", HttpServiceUtil.RequestEnum.post, callBack);
    }
}
