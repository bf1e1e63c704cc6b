/*
 * Makes two independent lookups against the same host, each parsed into its own bean. One is a
 * dealer list filtered by keyword; the other is a paged list of books being collected for demand.
 */
package com.zaldatra.wskj.platform.request;

import com.zaldatra.wskj.platform.bean.CollectBookListBean;
import com.zaldatra.wskj.platform.bean.DealerListBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class OtherServeRequest {

    /**
     * 获取经销商列表
     *
     * @param keyword 搜索关键词
     */
    public static void getDealerList(String keyword, OnHttpServiceListener<DealerListBean> listener) {
        Map<String, String> params = new HashMap<>();
        // No user id is sent, so the dealer search depends only on the keyword.
        params.put("keyword", keyword);
        HttpServiceUtil.getDataReturnObject(params, "https://app.edu-platform.example", "/getDistributorTab1V1",
                DealerListBean.class, listener);
    }

    /**
     * 收集需求的图书列表
     *
     * @param page 第几页
     */
    public static void getCollectBooks(int page, OnHttpServiceListener<CollectBookListBean> listener) {
        Map<String, String> params = new HashMap<>();
        // Only the page number is sent; unlike the other paged requests here, no limit parameter
        // is given.
        params.put("page", "" + page);
        HttpServiceUtil.getDataReturnObject(params, "https://app.edu-platform.example", "/getSolicitDraftTab1V1",
                CollectBookListBean.class, listener);
    }
}
