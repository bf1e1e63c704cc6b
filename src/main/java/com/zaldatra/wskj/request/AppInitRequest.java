/*
 * Sends a one-off app init request with the user's id, but only when HomeLoginUtils reports a
 * login, and passes a null listener, so no callback is given.
 */
package com.zaldatra.wskj.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;

import java.util.HashMap;
import java.util.Map;

public class AppInitRequest {
    public static void appInit() {
        if (!HomeLoginUtils.isLoginNoSkip()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        HttpServiceUtil.getDataReturnData(map, "https://app.lessons.example", "/appinit", null);
    }
}
