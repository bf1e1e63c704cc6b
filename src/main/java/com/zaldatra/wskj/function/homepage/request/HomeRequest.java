/*
 * Fetches home screen data: the header category tree, and the contents of one page for a chosen
 * category. Results come back through the caller's listener as parsed beans.
 */
package com.zaldatra.wskj.function.homepage.request;

import com.zaldatra.wskj.function.homepage.bean.HomeDataBean;
import com.zaldatra.wskj.function.homepage.bean.HomeTypeTotalBean;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 首页网络请求
 */
public class HomeRequest {


    /*
     * @description: 获得分类
     */
    public static void getHomeType(OnHttpServiceListener<HomeTypeTotalBean> onHttpServiceListener) {
        // Uses the plain object variant with no params, so the tree request carries no user or
        // role values.
        HttpServiceUtil.getDataReturnObject(null,
                "http://203.0.113.1:9093",
                "/app/header/pagetree",
                HomeTypeTotalBean.class,
                onHttpServiceListener);
    }

    /*
     * @description: 获取页面数据
     */
    public static void getHomeData(String pageId, int categoryId, OnHttpServiceListener<HomeDataBean> onHttpServiceListener) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("pageId", pageId);
        paramMap.put("categoryId", categoryId);
        // The role is sent as its enum ordinal, so reordering the role enum constants changes the
        // number the server receives.
        paramMap.put("appRole", ConfigUtil.getUserRole().ordinal());
        HttpServiceUtil.getDataReturnObjectNew(
                paramMap,
                "https://api.course-platform.example",
                "/api/v1/getIndexInfo",
                HomeDataBean.class,
                onHttpServiceListener);
    }

}
