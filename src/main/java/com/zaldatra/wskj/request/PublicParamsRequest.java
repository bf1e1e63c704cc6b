/*
 * Fetches app-wide parameters, adding user_id only when HomeLoginUtils.isLoginNoSkip reports a
 * login. A guest makes the same call with an empty map.
 */
package com.zaldatra.wskj.request;

import com.zaldatra.wskj.bean.PublicParamsBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class PublicParamsRequest {
    public static void getPublicParams(OnHttpServiceListener listener){
        Map<String, String> map = new HashMap<>();
        if (HomeLoginUtils.isLoginNoSkip()) {
            map.put("user_id", UserBean.getInstance().user_id);
        }
        HttpServiceUtil.getDataReturnObject(map, "https://app.lesson.example", "/getAppPublicParams", PublicParamsBean.class, listener);
    }
}
