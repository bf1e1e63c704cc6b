package com.zaldatra.wskj.request;

import com.zaldatra.wskj.bean.ExamGuideBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:记忆技巧请求
 */
public class ExamGuideRequest {

    /**
     * 获取记忆技巧栏目
     */
    public static void getExamGuideData(final OnHttpServiceListener listener) {
        // Passes no parameters, so the server gets no category or page.
        HttpServiceUtil.getDataReturnObject(null, "/getGuidePage", ExamGuideBean.class, listener);
    }


    /**
     * 获取记忆技巧栏目ID列表
     */
    public static void getArticleListData(String catId, int page, final OnHttpServiceListener listener) {
        // Uses the same endpoint as getExamGuideData but adds a category and a page. It asks for
        // 20 items per page, and page is sent unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("cat_id", catId);
        map.put("page", page+"");
        map.put("limit", "20");

        HttpServiceUtil.getDataReturnObject(map, "/getGuidePage", ExamGuideBean.class, listener);
    }

}
