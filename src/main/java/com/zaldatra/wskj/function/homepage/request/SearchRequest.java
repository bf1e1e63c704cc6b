/*
 * Serves the search screen: a list of hot search words, and paged results for a keyword within a
 * category. The results call adds the user id only when logged in and is parsed into a search
 * bean.
 */
package com.zaldatra.wskj.function.homepage.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.platform.bean.SearchIndexBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 搜索网络请求
 */
public class SearchRequest {

    /*
     * @description: 获得热门
     */
    public static void getSearchHotList(OnHttpServiceListener<List<String>> onHttpServiceListener) {
        // The array variant parses each element as a String, so the listener gets a plain list of
        // words.
        HttpServiceUtil.getDataReturnArray(null,
                "https://api.course-platform.example",
                "/api/v1/getSearchList",
                String.class,
                onHttpServiceListener);
    }

    /*
     * @description: 获得搜索结果
     */
    public static void homeSearch(String catId,
                                  String keyword,
                                  int page,
                                  OnHttpServiceListener<SearchIndexBean> onHttpServiceListener) {
        Map<String, Object> paramMap = new HashMap<>();
        // Guests send no user_id key at all rather than an empty value.
        if (HomeLoginUtils.isLoginNoSkip()) {
            paramMap.put("user_id", UserBean.getInstance().user_id);
        }
        paramMap.put("cat_id", catId);
        paramMap.put("keyword", keyword);
        paramMap.put("page", page);
        // This endpoint names its page size limit, not size, and takes it as the string 20. It
        // goes to a different host than the other requests in this package.
        paramMap.put("limit", "20");

        HttpServiceUtil.getDataReturnObjectNew(
                paramMap,
                "https://app.course-platform.example",
                "/getSearchTab1V2",
                SearchIndexBean.class,
                onHttpServiceListener);
    }
}
