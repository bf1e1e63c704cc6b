/*
 * Holds a single list of BQCouponBean entries.
 */
package com.zaldatra.wskj.brushquestions.bean;

import java.util.List;

public class BQOrderCouponTotal {
    public List<BQCouponBean> list;
}
