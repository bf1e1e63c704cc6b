/*
 * Carries a single string field, infoStr, with no other data or logic.
 */
package com.zaldatra.wskj.bean;

//支付宝调用的接口的返回结果
public class AlipayInfoBean {
    public String infoStr;
}
