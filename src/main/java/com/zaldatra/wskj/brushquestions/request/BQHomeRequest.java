/*
 * Sends home-page requests for the current user: one page of tab data, and a video view count.
 */
package com.zaldatra.wskj.brushquestions.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class BQHomeRequest {

    /**
     * kindId is sent under the cat_id key, and the reply is parsed into BQHomeTotalBean.
     */
    public static void getBQHomeData(String kindId, int page, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("cat_id", kindId);
        map.put("page", page + "");
        HttpServiceUtil.getDataReturnObject(map, "https://api.questionbank.example", "/getNewAppTab1V1", BQHomeTotalBean.class, listener);
    }

    /**
     * 增加视频观看次数
     */
    public static void addSeeVideoNum(int pagetag_id) {
        // No listener is passed, so the caller gets no result or error back from this request.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("pagetag_id", "" + pagetag_id);
        HttpServiceUtil.getDataReturnResult(map, "https://api.questionbank.example", "/addSeeVideoNum", null);
    }
}
