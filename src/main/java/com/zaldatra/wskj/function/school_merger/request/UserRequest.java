/*
 * Sends school-account requests for the signed-in user, reading user_id from the UserBean
 * singleton each time. They cover loading school info, searching schools, binding and unbinding a
 * school, listing the user's bound schools, and signing in from a scanned url. Lookups pass a bean
 * class to get a typed result; bind, unbind and sign-in use the result call with a raw listener.
 */
package com.zaldatra.wskj.function.school_merger.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.school_merger.bean.SchoolInfoTotalBean;
import com.zaldatra.wskj.function.school_merger.bean.SchoolListTotalBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class UserRequest {

    public static void getSchoolUserInfo(OnHttpServiceListener<SchoolInfoTotalBean> listener) {
        Map<String, Object> keyValueMap = new HashMap<>();
        keyValueMap.put("user_id", UserBean.getInstance().user_id);

        HttpServiceUtil.getDataReturnObjectNew(keyValueMap, "https://php.coursehost.example", "/school/appLoginByUserId", HttpServiceUtil.RequestEnum.post, SchoolInfoTotalBean.class, listener);
    }

    /**
     * Searches schools page by page with a GET. The limit is sent as the string "30", and keyword
     * goes in exactly as given.
     */
    public static void getSchoolList(int page, String search, OnHttpServiceListener<SchoolListTotalBean> listener) {
        Map<String, Object> keyValueMap = new HashMap<>();
        keyValueMap.put("user_id", UserBean.getInstance().user_id);
        keyValueMap.put("page", page);
        keyValueMap.put("limit", "30");
        keyValueMap.put("keyword", search);

        HttpServiceUtil.getDataReturnObjectNew(keyValueMap, "https://php.coursehost.example", "/school/schools", HttpServiceUtil.RequestEnum.get, SchoolListTotalBean.class, listener);
    }

    /**
     * role is sent as an int. partner_id and partnercode are both sent, taken from the caller
     * rather than from SchoolMergerConfig.
     */
    public static void bindSchool(String partner_id, String partnercode, String name, int role, OnHttpServiceListener listener) {
        Map<String, Object> keyValueMap = new HashMap<>();
        keyValueMap.put("user_id", UserBean.getInstance().user_id);
        keyValueMap.put("partner_id", partner_id);
        keyValueMap.put("partnercode", partnercode);
        keyValueMap.put("name", name);
        keyValueMap.put("role", role);
        HttpServiceUtil.getDataReturnResultNew(keyValueMap, "https://php.coursehost.example", "/school/user/bindSchool", listener);
    }

    public static void unbindSchool(String partner_id, OnHttpServiceListener listener) {
        Map<String, Object> keyValueMap = new HashMap<>();
        keyValueMap.put("user_id", UserBean.getInstance().user_id);
        keyValueMap.put("partner_id", partner_id);
        HttpServiceUtil.getDataReturnResultNew(keyValueMap, "https://php.coursehost.example", "/school/user/unbindSchool", listener);
    }

    /**
     * Lists the schools bound to the user with a GET. Here the limit is the number 20.
     */
    public static void getUserSchoolList(int page, OnHttpServiceListener<SchoolListTotalBean> listener) {
        Map<String, Object> keyValueMap = new HashMap<>();
        keyValueMap.put("user_id", UserBean.getInstance().user_id);
        keyValueMap.put("page", page);
        keyValueMap.put("limit", 20);
        HttpServiceUtil.getDataReturnObjectNew(keyValueMap, "https://php.coursehost.example", "/school/user/school", HttpServiceUtil.RequestEnum.get, SchoolListTotalBean.class, listener);
    }

    /**
     * Parameters parsed from the scanned url are merged in after user_id and url. putAll therefore
     * replaces url if the url carries the same name; user_id is always the signed-in user's.
     */
    public static void scanSignin(String url, OnHttpServiceListener listener) {
        // getUrlList can return null. In that case only user_id and the raw url are sent, and no
        // sign_id.
        Map keyValueMap = DataConversionUtil.getUrlList(url);
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("url", url);
        if (keyValueMap != null) {
            params.putAll(keyValueMap);
            params.put("user_id", UserBean.getInstance().user_id);
            // sign_id is copied from the url's id parameter. If the url has no id, sign_id is
            // null.
            params.put("sign_id", keyValueMap.get("id"));
        }
        HttpServiceUtil.getDataReturnResultNew(params, "https://php.coursehost.example", "/school/signIn", listener);
    }
}
