package com.zaldatra.wskj.brushquestions.bean;

/**
 * The sample shows code as "25:0;" and is_buy as "12#0"; both are kept as raw strings.
 */
public class BQOrderShopBean {

    /**
     * code : 25:0;
     * count : 1
     * partner_id :
     * course_id : 25
     * years : 2
     * content_id : 7
     * is_buy : 12#0
     */

    public String code;
    public int count;
    public String partner_id;
    public String course_id;
    public int years;
    public int content_id;
    public String is_buy;//是否购买 是 传多个ID,否 传0

    public String goods_id;
    public String ids;



}
