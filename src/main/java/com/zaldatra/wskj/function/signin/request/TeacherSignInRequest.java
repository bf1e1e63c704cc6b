/*
 * Sends the teacher-side sign-in calls: listing a course's sign-ins, fetching the range tree,
 * creating or updating a sign-in, deleting one, and paging its members. Each call builds its
 * parameters and hands them to HttpServiceUtil with a path, a GET or POST method and, for typed
 * replies, the bean class to parse into. Unlike the student calls, none of these adds partnercode.
 */
package com.zaldatra.wskj.function.signin.request;

import android.text.TextUtils;

import com.zaldatra.wskj.function.signin.bean.SignInRangeTotalBean;
import com.zaldatra.wskj.function.signin.bean.TeacherSignInListTotalBean;
import com.zaldatra.wskj.function.signin.bean.TeacherSignInStudentListTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class TeacherSignInRequest {

    public static void getSignInList(int page, String couseId, String keyword, String status, OnHttpServiceListener<TeacherSignInListTotalBean> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("page",page);
        // The same fixed page size of 20, sent as a string, as in the student list; status is a
        // string code like those in TeacherSignInStateEnum.
        params.put("pageSize","20");
        params.put("course_id",couseId);
        params.put("keyword",keyword);
        params.put("status",status);
        HttpServiceUtil.getDataReturnObjectNew(params, "https://php.school.example", "/school/admin/sign/index", HttpServiceUtil.RequestEnum.get, TeacherSignInListTotalBean.class, callBack);
    }

    /**
     * 获取所有签到范围列表
     */
    public static void getSignInRange(String courseid, String signId, OnHttpServiceListener<SignInRangeTotalBean> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("course_id",courseid);
        params.put("sign_id",signId);
        HttpServiceUtil.getDataReturnObjectNew(params, "https://php.school.example", "/school/admin/issueScope", HttpServiceUtil.RequestEnum.get, SignInRangeTotalBean.class, callBack);
    }

    /**
     * 创建或编辑签到
     */
    public static void addOrEditSignIn(String signId, Map<String, Object> params, OnHttpServiceListener<TeacherSignInListTotalBean.SignInBean> callBack) {
        String url;
        // A null or empty signId means a new sign-in, and the map goes unchanged to save.
        // Otherwise sign_id is added and the request goes to update, e.g. signId "12" posts
        // sign_id=12.
        if (TextUtils.isEmpty(signId)) {
            url = "/school/admin/sign/save";
        } else {
            // This writes into the map the caller passed in, so reusing that map afterwards still
            // carries the sign_id.
            params.put("sign_id", signId);
            url = "/school/admin/sign/update";
        }
        HttpServiceUtil.getDataReturnObjectNew(params, "https://php.school.example", url, HttpServiceUtil.RequestEnum.post, TeacherSignInListTotalBean.SignInBean.class, callBack);
    }

    /**
     * 删除
     */
    public static void deleteSignIn(String id, OnHttpServiceListener callBack) {
        Map<String, Object> params = new HashMap<>();
        // The sign-in is identified here by the key id, not sign_id as in the other calls.
        params.put("id",id);
        HttpServiceUtil.getDataReturnResultNew(params, "https://php.school.example", "/school/admin/sign/delete", HttpServiceUtil.RequestEnum.post, callBack);
    }


    /**
     * 获取签到成员列表
     */
    public static void getSignInStudentList(int page, String signId, int status, String name, OnHttpServiceListener<TeacherSignInStudentListTotalBean> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("page",page);
        params.put("sign_id",signId);
        params.put("status",status);
        params.put("name",name);
        // Here the page size is sent as an int, and status is an int code as in
        // TeacherSignInStudentStateEnum.
        params.put("pageSize",20);
        HttpServiceUtil.getDataReturnObjectNew(params, "https://php.school.example", "/school/admin/sign/list", HttpServiceUtil.RequestEnum.get, TeacherSignInStudentListTotalBean.class, callBack);
    }
}
