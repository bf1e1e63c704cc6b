/*
 * Fetches shop activities with GET requests through HttpServiceUtil.getDataReturnObjectNew.
 * getActionList sends no parameters and yields an ActionTotalBean. getActionDetail sends one
 * page_id and yields the same HomeDataBean type that the home page requests use.
 */
package com.zaldatra.wskj.function.revisiontwo.request;

import com.zaldatra.wskj.function.homepage.bean.HomeDataBean;
import com.zaldatra.wskj.function.revisiontwo.bean.ActionTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动
 */
public class ActionRequest {

    public static void getActionList(OnHttpServiceListener<ActionTotalBean> listener) {
        HttpServiceUtil.getDataReturnObjectNew(null, "https://php.studyapp.example",  "/api/v1/shop/activeList",
                HttpServiceUtil.RequestEnum.get, ActionTotalBean.class, listener);
    }

    public static void getActionDetail(String pageId, OnHttpServiceListener<HomeDataBean> listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("page_id", pageId);
        HttpServiceUtil.getDataReturnObjectNew(param, "https://php.studyapp.example",  "/api/v1/shop/activeDetailV2",
                HttpServiceUtil.RequestEnum.get, HomeDataBean.class, listener);
    }
}
