/*
 * Requests for goods on the course server. One fetches an item's details by its code, adding the
 * user id only when someone is logged in. The other sets or clears a class as a favourite for the
 * current user.
 */
package com.zaldatra.wskj.textual.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.platform.bean.GoodsBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品相关请求
 */
public class GoodsRequest {

    /**
     * 获取商品详细信息
     *
     * @param code      code
     * @param listener  listener
     */
    public static void getGoodsDetail(String code, OnHttpServiceListener<GoodsBean> listener) {
        String path = "/getGoodsDetailTab1V1";

        Map<String, String> nv = new HashMap<>();
        // user_id is optional here, so goods details load for logged-out users too.
        if (HomeLoginUtils.isLoginNoSkip()) {
            nv.put("user_id", UserBean.getInstance().user_id);
        }
        nv.put("code", code);

        HttpServiceUtil.getDataReturnObject(nv, "https://app.courses.example", path, GoodsBean.class, listener);
    }

    /**
     * 收藏商品
     *
     * @param class_id class_id
     * @param state    state
     * @param listener listener
     */
    public static void collectClass(String class_id, int state, OnHttpServiceListener listener) {
        String path = "/collectClass";

        Map<String, String> nv = new HashMap<>();
        // user_id is sent without a login check.
        nv.put("user_id", UserBean.getInstance().user_id);
        nv.put("class_id", class_id);
        // state is sent as is_collect in its decimal string form.
        nv.put("is_collect", state + "");

        // No response class is passed, and the listener is raw-typed, unlike getGoodsDetail.
        HttpServiceUtil.getDataReturnResult(nv, "https://app.courses.example", path, listener);

    }
}
