/*
 * Requests a page's index data as a HomeDataBean from a different endpoint than the banner call.
 * It reuses BannerRequest.PageIdEnum, so the same page names and templatePageId rule apply.
 */
package com.zaldatra.wskj.function.operation.request;

import com.zaldatra.wskj.function.homepage.bean.HomeDataBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class DisposeRequest {
    public static void getDisposeData(BannerRequest.PageIdEnum pageIdEnum,String templatePageId, OnHttpServiceListener<HomeDataBean> onHttpServiceListener){
        Map<String, Object> map = new HashMap<>();
        // For example, flbPage is sent as pageId=flbPage. templatePageId is added only for
        // templatePage and is dropped for the other pages.
        map.put("pageId", pageIdEnum.name());
        if (pageIdEnum== BannerRequest.PageIdEnum.templatePage){
            map.put("templatePageId", templatePageId);
        }
        HttpServiceUtil.getDataReturnObjectNew(map, "https://api.example", "/api/v1/getIndexInfo",
                HomeDataBean.class, onHttpServiceListener);
    }
}
