package com.zaldatra.wskj.enums;

/**
 * 支付结果返回到指定页面
 */

public enum PayPageEnum {
    /**
     * These constants carry no code, so any value derived from them follows name() or declaration
     * order.
     */
    checkOrder,//核对订单
    orderList,//订单列表
    orderDetail//订单详情
}
