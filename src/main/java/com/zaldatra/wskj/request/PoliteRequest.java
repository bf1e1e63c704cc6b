/*
 * Calls the poster, Alipay binding, withdrawal and earnings-detail endpoints. Poster index, goods
 * poster and Alipay info send a null map and so carry no user_id; the other calls add the UserBean
 * singleton's user_id. withdrawal routes by payType to either the Alipay or the WeChat variant.
 * The two variants post to different paths and differ only in the openid field.
 */
package com.zaldatra.wskj.request;

import com.zaldatra.wskj.bean.AlipayInfoBean;
import com.zaldatra.wskj.bean.AlipayUserInfo;
import com.zaldatra.wskj.bean.ExclusivePosterBean;
import com.zaldatra.wskj.bean.PoliteIndexBean;
import com.zaldatra.wskj.bean.RecommendDetailBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class PoliteRequest {
    public static void getPoliteIndex(OnHttpServiceListener listener) {
        // The parameter map is null, so this request is not tied to any user.
        HttpServiceUtil.getDataReturnObject(null, "https://app.lesson.example", "/getPosterIndex", PoliteIndexBean.class, listener);
    }

    public static void getGoodsPoster(OnHttpServiceListener listener) {
        HttpServiceUtil.getDataReturnObject(null, "https://app.lesson.example", "/getGoodsPoster", ExclusivePosterBean.class, listener);
    }

    public static void getPoster(String activeId, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("active_id", activeId);
        // The reply is typed as the nested ExclusivePosterBean.ActiveBean, not the outer bean
        // getGoodsPoster uses.
        HttpServiceUtil.getDataReturnObject(map, "https://app.lesson.example", "/getPoster", ExclusivePosterBean.ActiveBean.class, listener);
    }

    public static void getAlipayInfo(OnHttpServiceListener listener) {
        HttpServiceUtil.getDataReturnObject(null, "https://app.lesson.example", "/getInfoStr", AlipayInfoBean.class, listener);
    }

    public static void bindAlipayInfo(String code, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        // code is sent unchanged, and the bound account comes back as AlipayUserInfo.
        map.put("code", code);
        HttpServiceUtil.getDataReturnObject(map, "https://app.lesson.example", "/bindAliUserInfo", AlipayUserInfo.class, listener);
    }

    public static void withdrawal(int payType, String amount, String openId, OnHttpServiceListener listener) {
        // Only 0 selects Alipay; every other value, such as 1 or -1, takes the WeChat path. openId
        // is ignored on the Alipay path.
        if (payType == 0) {
            withdrawalAlipay(amount, listener);
        } else {
            withdrawalWeixin(amount, openId, listener);
        }
    }

    public static void withdrawalAlipay(String amount, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        // amount stays a string, so it goes out in whatever format the caller supplies, with no
        // parsing here.
        map.put("amount", amount);
        HttpServiceUtil.getDataReturnResult(map, "/withdrawal", listener);
    }

    public static void withdrawalWeixin(String amount, String openId, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("amount", amount);
        map.put("openid", openId);
        HttpServiceUtil.getDataReturnResult(map, "/wxwithdrawal", listener);
    }

    /**
     * 收益明细
     *
     * @param page     页码
     * @param isStatus 状态
     * @param listener 回调监听
     */
    public static void getRecommendDetailed(int page, int isStatus, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("page", page + "");
        // Pages hold 20 records, and isStatus is sent as decimal text under is_status.
        map.put("limit", "20");
        map.put("is_status", isStatus + "");
        HttpServiceUtil.getDataReturnObject(map, "https://app.lesson.example", "/getRecommendDetailed", RecommendDetailBean.class, listener);
    }
}
