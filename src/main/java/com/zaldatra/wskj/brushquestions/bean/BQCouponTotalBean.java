/*
 * Holds one page of coupons and its page number.
 */
package com.zaldatra.wskj.brushquestions.bean;

import java.util.List;

public class BQCouponTotalBean {

    public int page;
    public List<BQCouponBean> list;
}
