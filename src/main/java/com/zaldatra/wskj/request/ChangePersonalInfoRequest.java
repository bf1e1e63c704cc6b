/*
 * Sends profile edits for the current user: avatar, nickname, gender, education, major and
 * specialization. Some methods call listener.loading before the request, and changeNicename checks
 * its input first, reporting an error and sending nothing when it is empty. Every listener call
 * made here is guarded by a null check.
 */
package com.zaldatra.wskj.request;

import android.text.TextUtils;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class ChangePersonalInfoRequest {
    public static void changeHead(String photoPath, OnHttpServiceListener listener) {
        // loading is signalled before the upload is handed to HttpServiceUtil.
        if (listener != null) {
            listener.loading();
        }
        HttpServiceUtil.uploadAvatar(photoPath, "/upAppUserHead", listener);
    }

    public static void changeNicename(String nicename, OnHttpServiceListener listener) {
        // An empty or null nickname ends here with a prompt to enter one, before loading is called
        // and before any request is sent.
        if (TextUtils.isEmpty(nicename)) {
            if (listener != null) {
                listener.error("请输入昵称");
            }
            return;
        }

        if (listener != null) {
            listener.loading();
        }

        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("user_name", nicename);
        HttpServiceUtil.getDataReturnResult(map, "/upUserName", listener);
    }

    public static void changeSex(String sex, OnHttpServiceListener listener) {
        if (listener != null) {
            listener.loading();
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        // sex is sent as the caller's string with no check.
        map.put("sex", sex);
        HttpServiceUtil.getDataReturnResult(map, "/upUserGender", listener);
    }

    public static void changeEdu(String edu, OnHttpServiceListener listener) {
        // Unlike the methods above, education, major and specialization call no loading and name
        // the base URL explicitly.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("edu", edu);
        HttpServiceUtil.getDataReturnResult(map, "https://app.lessons.example", "/upUserEdu", listener);
    }

    public static void changeMajor(String major, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("major", major);
        HttpServiceUtil.getDataReturnResult(map, "https://app.lessons.example", "/upUserMajor", listener);
    }

    public static void changeSpecial(int id, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        // The specialization is chosen by numeric id, sent as text under id.
        map.put("id", id + "");
        HttpServiceUtil.getDataReturnResult(map, "https://app.lessons.example", "/upUserSpecialized", listener);
    }
}
