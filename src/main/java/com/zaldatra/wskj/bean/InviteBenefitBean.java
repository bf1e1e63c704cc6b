/*
 * Two float totals, all_price and invite_price, with no other fields.
 */
package com.zaldatra.wskj.bean;

public class InviteBenefitBean {
    public float all_price; //累计推客收益
    public float invite_price; //注册推客总人数
}
