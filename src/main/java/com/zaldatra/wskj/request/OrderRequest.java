/*
 * Wraps the order endpoints for the current user: paged lists, detail, status change, deletion,
 * payment info, cart count and confirming receipt of a child order. Most calls name an order by
 * ordercode plus ordertoken, but updateOrderStatus sends ordercode alone. Calls that only act use
 * getDataReturnResult, reads typed to a bean use getDataReturnObject, and the cart count uses
 * getDataReturnData.
 */
package com.zaldatra.wskj.request;

import com.zaldatra.wskj.bean.OrderDetailBean;
import com.zaldatra.wskj.bean.OrderListBean;
import com.zaldatra.wskj.bean.OrderSubmitBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class OrderRequest {
    public static void getOrderList(String orderStatus, int page, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        // orderStatus is sent as given with no check, and each page holds 10 orders.
        map.put("order_status", orderStatus);
        map.put("page", page + "");
        map.put("limit", "10");
        HttpServiceUtil.getDataReturnObject(map, "/getOrderList", OrderListBean.class, listener);
    }

    public static void getOrderDetail(boolean isTab1V1, String orderCode, String orderToken, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("ordercode", orderCode);
        map.put("ordertoken", orderToken);
        // isTab1V1 only switches the path. The parameters and bean type stay the same, and both
        // paths go to the explicit base address.
        HttpServiceUtil.getDataReturnObject(map, "https://app.lesson.example", isTab1V1 ? "/getAppOrderDetailTab1V1" : "/getOneOrderDetail", OrderDetailBean.class, listener);
    }

    public static void getOrderDetail(String orderCode, String orderToken, OnHttpServiceListener listener) {
        // The three-argument form always uses the non-Tab1V1 path.
        getOrderDetail(false, orderCode, orderToken, listener);
    }

    /**
     * 改变订单状态
     *
     * @param orderCode 订单编码
     * @param status    状态
     * @param listener  回调监听
     */
    public static void updateOrderStatus(String orderCode, int status, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("ordercode", orderCode);
        // The status code is sent as decimal text with no range check here.
        map.put("status", status + "");
        HttpServiceUtil.getDataReturnResult(map, "/upUserOrderStatus", listener);
    }

    public static void deleteOrder(String orderCode, String orderToken, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("ordercode", orderCode);
        map.put("ordertoken", orderToken);
        HttpServiceUtil.getDataReturnResult(map, "/deluserorder", listener);
    }

    /**
     * 获取支付所需支付信息
     *
     * @param orderCode 订单编码
     * @param orderToken    订单令牌
     * @param listener  回调监听
     */
    public static void getOrderPayInfo(String orderCode, String orderToken, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("ordercode", orderCode);
        map.put("ordertoken", orderToken);
        HttpServiceUtil.getDataReturnObject(map, "/getOrderPayInfo", OrderSubmitBean.class, listener);
    }

    /**
     * 订单重新支付
     *
     * @param payId      支付方式ID
     * @param orderCode  订单号
     * @param orderToken 订单令牌
     * @param listener   回调监听
     */
    public static void getOrderPayInfo(int payId, String orderCode, String orderToken, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("ordercode", orderCode);
        map.put("ordertoken", orderToken);
        // Differs from the previous overload only by pay_id, used to pay again with a chosen
        // method. Both return OrderSubmitBean, the same type submitOrder in OrderPayRequest uses.
        map.put("pay_id", payId + "");
        HttpServiceUtil.getDataReturnObject(map, "/getOrderPayInfo", OrderSubmitBean.class, listener);
    }

    /**
     * 获取购物车数量
     *
     * @param listener 回调监听
     */
    public static void getUserCartCount(OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        // Only user_id is sent; the reply is passed on untyped through getDataReturnData.
        HttpServiceUtil.getDataReturnData(map, "/getAppUserCartCountTab1V1", listener);
    }

    public static void appCollectGoods(int childOrderId, String orderCode, String orderToken, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        // childOrderId picks one child of the order named by ordercode and ordertoken, and is sent
        // as decimal text.
        map.put("child_orderid", childOrderId + "");
        map.put("ordercode", orderCode);
        map.put("ordertoken", orderToken);
        HttpServiceUtil.getDataReturnResult(map, "/appcollectgoods", listener);
    }
}
