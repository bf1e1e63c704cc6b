/*
 * Manages the user's school bindings. One call removes the binding for a given partner id and
 * returns the raw result. The other lists the schools bound to the current user, parsed into a
 * CSSChoolTotalBean. Both read the user id from the UserBean singleton.
 */
package com.zaldatra.wskj.cloud_school.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.cloud_school.bean.CSSChoolTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 解绑定
 */
public class CSSchoolUnbindRequest {

    /**
     * 解除绑定
     * @param partner_id
     * @param listener
     */
    public static void unbindSchool(String partner_id, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("partner_id", partner_id);
        HttpServiceUtil.getDataReturnResult(map, "https://app.example", "/unUserBindSchoolTab1V1", listener);
    }

    /**
     * 获取学校列表
     * @param listener
     */
    public static void getUserBindSchool(OnHttpServiceListener<CSSChoolTotalBean> listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", UserBean.getInstance().user_id);
        // Only user_id is sent, so the list is not narrowed to the school set in
        // CloudSchoolConfig.
        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getUserBindSchoolTab1V1", CSSChoolTotalBean.class, listener);
    }

}
