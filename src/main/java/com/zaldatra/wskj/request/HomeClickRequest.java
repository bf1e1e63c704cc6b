/*
 * Records a home-page tag click by sending the tag id, plus the user id when logged in, with no
 * result handed back.
 */
package com.zaldatra.wskj.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:首页点击
 */
public class HomeClickRequest {

    /**
     * 首页点击统计，已登录时附带用户Id
     * @param pagetagId 点击的页面标签Id
     */
    public static void homeClickAdd(int pagetagId) {
        Map<String, String> map = new HashMap<>();
        if (HomeLoginUtils.isLoginNoSkip()) {
            map.put("user_id", UserBean.getInstance().user_id);
        }
        map.put("pagetag_id", pagetagId + "");
        // Uses getDataReturnData with a base address, a path and a null listener, so nothing is
        // called back.
        HttpServiceUtil.getDataReturnData(map, "https://app.courses.example", "/addPageTagClick", null);
    }

}
