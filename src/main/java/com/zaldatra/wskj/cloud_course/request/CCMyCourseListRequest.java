/*
 * Requests course lists: the public course index, optionally filtered by category, and the current
 * user's own and collected courses. Each method builds a page-based parameter map and passes
 * CCFineCourseTotalBean with the callback to HttpServiceUtil.getDataReturnObject.
 */
package com.zaldatra.wskj.cloud_course.request;

import android.text.TextUtils;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.cloud_course.bean.CCFineCourseTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 名师公开课程列表接口
 */
public class CCMyCourseListRequest {

    /**
     * 名师公开课程列表
     *
     * @param page         页码
     * @param callBack     回调监听
     */
    public static void getMoocCurIndex(int page, String catId, OnHttpServiceListener callBack) {
        Map params = new HashMap<>();
        // This list sends no user_id, unlike the two user lists below.
        params.put("page", "" + page);
        // cat_id is left out when catId is null or "", so the index is unfiltered; for example,
        // "7" sends cat_id "7".
        if (!TextUtils.isEmpty(catId)) {
            params.put("cat_id", "" + catId);
        }
        HttpServiceUtil.getDataReturnObject(params, "https://api.example",
                "/getMoocCurIndex", CCFineCourseTotalBean.class, callBack);
    }

    /**
     * 获取某个用户的课程列表
     *
     * @param page     页码
     * @param callBack 回调
     */
    public static void getUserCurs(int page, OnHttpServiceListener callBack) {
        Map params = new HashMap<>();
        // user_id from UserBean selects whose courses are listed.
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("page", "" + page);
        HttpServiceUtil.getDataReturnObject(params, "https://api.example",
                "/getUserCurs", CCFineCourseTotalBean.class, callBack);
    }

    /**
     * 获取某个用户的收藏课程
     *
     * @param page     页码
     * @param callBack 回调
     */
    public static void getUserCollectCur(int page, OnHttpServiceListener callBack) {
        Map params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("page", "" + page);
        HttpServiceUtil.getDataReturnObject(params, "https://api.example",
                "/getUserCollectCur", CCFineCourseTotalBean.class, callBack);
    }
}
