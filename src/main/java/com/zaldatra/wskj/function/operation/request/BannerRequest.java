/*
 * Builds the query for a page's banner ads and hands it to HttpServiceUtil, with BannerBean as the
 * result type given to the listener. The page is sent as its enum constant name, and a template
 * page id is added only for templatePage.
 */
package com.zaldatra.wskj.function.operation.request;

import com.zaldatra.wskj.function.operation.bean.BannerBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class BannerRequest {
    public static void getBanner(PageIdEnum pageIdEnum, OnHttpServiceListener<BannerBean> onHttpServiceListener){
        // Suited to studyPage and flbPage, which do not use templatePageId.
        getBanner(pageIdEnum,null,onHttpServiceListener);
    }
    public static void getBanner(PageIdEnum pageIdEnum,String templatePageId, OnHttpServiceListener<BannerBean> onHttpServiceListener){
        Map<String, Object> map = new HashMap<>();
        // For example, studyPage is sent as pageId=studyPage.
        map.put("pageId", pageIdEnum.name());
        if (pageIdEnum==PageIdEnum.templatePage){
            map.put("templatePageId", templatePageId);
        }
        HttpServiceUtil.getDataReturnObjectNew(map, "https://api.example", "/api/getPageBanner",
                BannerBean.class, onHttpServiceListener);
    }

    public enum PageIdEnum{
        studyPage, flbPage, templatePage
    }
}
