/*
 * Requests the current user's coupons for one status, sending the int status as text and naming
 * CouponTotalBean as the expected response type.
 */
package com.zaldatra.wskj.request;

import com.zaldatra.wskj.bean.CouponTotalBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class CouponRequest {
    public static void getCouponList(int status, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        // status goes unchecked, so any int is sent as its decimal text.
        map.put("status", status + "");
        HttpServiceUtil.getDataReturnObject(map, "/getUserCoupons", CouponTotalBean.class,
                listener);
    }
}
