/*
 * Wraps the return-order endpoints as static calls that build a parameter map and hand it to
 * HttpServiceUtil, which reports the outcome to the given listener. Every call sends the current
 * user's id from the UserBean singleton together with the order code. The two read calls parse the
 * reply into OrderDetailBean, while the three write calls use the result-only variant. The
 * submission also passes a separate list of strings.
 */
package com.zaldatra.wskj.function.order.request;

import android.util.Log;

import com.zaldatra.wskj.bean.OrderDetailBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnedPurchaseRequest
{
    /**
     * Requests the return form data for one order, parsed into OrderDetailBean.
     */
    public static void getOrderBackTab(String order_code, OnHttpServiceListener<OrderDetailBean> listener)
    {
        Map<String,String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("ordercode", order_code);
        HttpServiceUtil.getDataReturnObject(params, "https://server.example","/getOrderBackTab1V1",OrderDetailBean.class,listener);
    }


    public static void addOrderBackTab(String order_code, String order_id, int isGet, String reason_id, String back_info, List<String> list, String img_url, OnHttpServiceListener listener)
    {
        Map params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("ordercode", order_code);
        params.put("back_order", order_id);
        // is_get is sent as text, so an int 1 goes out as "1".
        params.put("is_get", isGet + "");
        params.put("reason_id", reason_id);
        params.put("back_info", back_info);
        params.put("img_url", img_url);
        Log.e("--------","-----交卷的数据---"+params);
        // The list goes to the helper under the key "img", separately from the map, while img_url
        // stays a plain map entry.
        HttpServiceUtil.getDataReturnResult(params,list,"img",null,"https://server.example","/addOrderBackTab1V1",listener);
    }


    public static void getOrderBackDetailTab(String ordercode, OnHttpServiceListener<OrderDetailBean> listener)
    {
        Map<String,String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("ordercode", ordercode);
        HttpServiceUtil.getDataReturnObject(params, "https://server.example","/getOrderBackDetailTab1V1",OrderDetailBean.class,listener);
    }


    public static void updateOrderbackExps(String ordercode,String orderback_id,String expcompany,String expcode,OnHttpServiceListener listener)
    {
        Map<String,String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("ordercode", ordercode);
        // The return record id is sent under the key order_id.
        params.put("order_id", orderback_id);
        params.put("expcompany", expcompany);
        params.put("expcode", expcode);
        HttpServiceUtil.getDataReturnResult(params, "https://server.example","/upOrderbackExps",listener);
    }

    /**
     * Cancels a return, identified only by the user and the order code.
     */
    public static void cancelOrderback(String ordercode,OnHttpServiceListener listener)
    {
        Map<String,String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("ordercode", ordercode);
        HttpServiceUtil.getDataReturnResult(params, "https://server.example","/cancelOrderback",listener);
    }

}
