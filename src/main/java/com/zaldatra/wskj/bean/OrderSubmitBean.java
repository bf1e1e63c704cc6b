/*
 * Result of submitting an order: identifiers, the chosen payment id and price, and payment detail
 * either as a string or as the nested app_response object.
 */
package com.zaldatra.wskj.bean;

public class OrderSubmitBean {

    public String ordertoken;
    public String ordercode;
    public int user_id;
    public int pay_id;
    public float pay_price;
    public String paydetail;
    public WXDetailBean wxpaydetail;

    public static class WXDetailBean {
        public WXBean app_response;
    }

    /**
     * All seven fields are Strings, including timestamp, so any numeric use needs parsing first.
     */
    public static class WXBean {
        public String appid;
        public String noncestr;
        public String packagestr;
        public String partnerid;
        public String prepayid;
        public String sign;
        public String timestamp;
    }
}
