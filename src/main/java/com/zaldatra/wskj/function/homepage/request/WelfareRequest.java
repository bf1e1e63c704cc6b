/*
 * Lists welfare activities for a page and category, paged, and claims one by id. The list call
 * adds user_id only when logged in. The claim always reads it from the user singleton.
 */
package com.zaldatra.wskj.function.homepage.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.homepage.bean.WelfareTotalBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 福利
 */
public class WelfareRequest {

    /*
     * @description: 获取福利列表
     */
    public static void getWelfareList(int page,String pageId,int categoryId, OnHttpServiceListener<WelfareTotalBean> onHttpServiceListener) {
        // Numbers go in as Integers here, unlike the string-only maps in the publish requests.
        Map<String, Object> paramsMap= new HashMap<>();
        paramsMap.put("page", page);
        paramsMap.put("page_id", pageId);
        paramsMap.put("category_id", categoryId);

        // Guests get the list without any user_id key.
        if (HomeLoginUtils.isLoginNoSkip()) {
            paramsMap.put("user_id",UserBean.getInstance().user_id );
        }

        HttpServiceUtil.getDataReturnObjectNew(paramsMap,
                "https://api.course-platform.example",
                "/api/v1/getPageActiveList",
                WelfareTotalBean.class,
                onHttpServiceListener);
    }


    /*
     * @description: 领取福利
     * @parameter: [activeId]
     */
    public static void receivrWelfare(int activeId, OnHttpServiceListener onHttpServiceListener) {
        Map<String, Object> paramsMap= new HashMap<>();
        paramsMap.put("active_id", activeId);
        // The user id is read without a login check, unlike the list call above.
        paramsMap.put("user_id",UserBean.getInstance().user_id );

        // Result variant: the raw-typed listener receives the claim outcome, with no bean class
        // given for parsing.
        HttpServiceUtil.getDataReturnResultNew(paramsMap,
                "https://api.course-platform.example",
                "/api/v1/receiveActive",
                onHttpServiceListener);
    }

}
