/*
 * Reports user behaviour to the server: item clicks, page-to-page moves with enter and leave
 * times, and search words. It also fetches a value list by para id and saves the chosen value. The
 * record calls pass a null listener, so nothing comes back to the caller. Only the list fetch and
 * the source save report through a listener. Every call adds user_id only when logged in.
 */
package com.zaldatra.wskj.function.homepage.request;

import android.text.TextUtils;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.homepage.bean.HomeParaBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 用户记录网络请求
 */
public class UserRecordRequest {

    /*
     * @description: 用户行为记录
     */
    public static void recordUserTrack(String pageId, String tabId, String itemId, String tagId, String linkUrl) {
        // Builds a fresh map each call. The arguments are renamed on the wire: tabId becomes
        // category_id, itemId becomes tag_id, tagId becomes tagsub_id and linkUrl becomes code.
        Map<String, Object> paramMap = new HashMap<>();
        if (HomeLoginUtils.isLoginNoSkip()) {
            paramMap.put("user_id", UserBean.getInstance().user_id);
        }
        paramMap.put("page_id", pageId);
        paramMap.put("category_id", tabId);
        paramMap.put("tag_id", itemId);
        paramMap.put("tagsub_id", tagId);
        paramMap.put("code", linkUrl);
        // A null listener makes this fire and forget, so the caller sees neither the result nor an
        // error.
        HttpServiceUtil.getDataReturnResultNew(
                paramMap,
                "https://api.course-platform.example",
                "/api/recordUserTrack",
                null);
    }

    /**
     * Overload for callers that build their own map. That map is changed in place, gaining user_id
     * when logged in.
     */
    public static void recordUserTrack(Map<String, Object> paramMap) {
        // A null map sends nothing at all rather than an empty record.
        if (paramMap == null) {
            return;
        }
        if (HomeLoginUtils.isLoginNoSkip()) {
            paramMap.put("user_id", UserBean.getInstance().user_id);
        }
        HttpServiceUtil.getDataReturnResultNew(
                paramMap,
                "https://api.course-platform.example",
                "/api/recordUserTrack",
                null);
    }

    /*
     * @description: 用户页面记录
     */
    public static void recordUserPtop(String pageId, String enterId, String outId, int inTime, int outTime) {
        // enterId and outId map to the before and after page ids. The times are sent as ints under
        // intime and outtime.
        Map<String, Object> paramMap = new HashMap<>();
        if (HomeLoginUtils.isLoginNoSkip()) {
            paramMap.put("user_id", UserBean.getInstance().user_id);
        }
        paramMap.put("page_id", pageId);
        paramMap.put("before_page_id", enterId);
        paramMap.put("after_page_id", outId);
        paramMap.put("intime", inTime);
        paramMap.put("outtime", outTime);
        HttpServiceUtil.getDataReturnResultNew(
                paramMap,
                "https://api.course-platform.example",
                "/api/recordUserPtop",
                null);
    }

    /**
     * Same rule as the track overload: a null map sends nothing, and the caller's map gains
     * user_id in place when logged in.
     */
    public static void recordUserPtop(Map<String, Object> paramMap) {
        if (paramMap == null) {
            return;
        }
        if (HomeLoginUtils.isLoginNoSkip()) {
            paramMap.put("user_id", UserBean.getInstance().user_id);
        }
        HttpServiceUtil.getDataReturnResultNew(
                paramMap,
                "https://api.course-platform.example",
                "/api/recordUserPtop",
                null);
    }

    /*
     * @description: 用户搜索存储
     */
    public static void recordUserSearch(String keySearch, int isOkOutput) {
        // TextUtils.isEmpty covers both null and the empty string, so blank searches are never
        // recorded.
        if (TextUtils.isEmpty(keySearch)) {
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        if (HomeLoginUtils.isLoginNoSkip()) {
            paramMap.put("user_id", UserBean.getInstance().user_id);
        }
        paramMap.put("keys", keySearch);
        paramMap.put("isOK", isOkOutput);
        HttpServiceUtil.getDataReturnResultNew(
                paramMap,
                "https://api.course-platform.example",
                "/api/recordUserSearch",
                null);
    }

    /*
     * @description: 来源选择列表
     */
    public static void getParaValueList(String paraId, OnHttpServiceListener<List<HomeParaBean>> onHttpServiceListener) {
        Map<String, Object> paramMap = new HashMap<>();
        if (HomeLoginUtils.isLoginNoSkip()) {
            paramMap.put("user_id", UserBean.getInstance().user_id);
        }
        paramMap.put("para_id", paraId);
        // Array variant: the listener receives a list of para beans parsed from the response.
        HttpServiceUtil.getDataReturnArrayNew(
                paramMap,
                "https://api.course-platform.example",
                "/api/getParaValueList",
                HomeParaBean.class,
                onHttpServiceListener);
    }

    /*
     * @description: 来源选择保存
     */
    public static void recordUserFrom(String paraValueId, OnHttpServiceListener onHttpServiceListener) {
        Map<String, Object> paramMap = new HashMap<>();
        if (HomeLoginUtils.isLoginNoSkip()) {
            paramMap.put("user_id", UserBean.getInstance().user_id);
        }
        paramMap.put("para_value_id", paraValueId);
        // Unlike the other record calls, this one passes the caller's listener, so the save result
        // is reported back. A guest sends only para_value_id.
        HttpServiceUtil.getDataReturnResultNew(
                paramMap,
                "https://api.course-platform.example",
                "/api/recordUserFrom",
                onHttpServiceListener);
    }
}
