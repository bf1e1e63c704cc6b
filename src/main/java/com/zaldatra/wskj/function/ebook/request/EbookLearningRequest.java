/*
 * Fetches one page of the user's e-book list with a GET, adding user_id only when logged in.
 * LearningEbookListFragment passes getPage() and reads current_page from the reply to pick the
 * next page.
 */
package com.zaldatra.wskj.function.ebook.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.ebook.bean.EbookLearningTotalBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class EbookLearningRequest {
    /**
     * 获取用户的电子书列表
     */
    public static void getUserEbooks(int page, OnHttpServiceListener<EbookLearningTotalBean> onListener) {
        Map<String, Object> param = new HashMap<>();
        // page is the page to load. The calling fragment treats a reply with current_page 1 or
        // less as a fresh first page.
        param.put("page", page);
        if (HomeLoginUtils.isLoginNoSkip()) {
            param.put("user_id", UserBean.getInstance().user_id);
        }
        HttpServiceUtil.getDataReturnObjectNew(param, "https://php.ebook-service.example", "/api/v1/ebook/userBooks", HttpServiceUtil.RequestEnum.get, EbookLearningTotalBean.class, onListener);
    }
}
