package com.zaldatra.wskj.brushquestions.bean;

import java.io.Serializable;

public class BQQuestionShopBean implements Serializable {


    /**
     * goods_id : 30
     * content_id : 6
     * course_id : 47
     * title : 云计算导师帮（五）
     * id : 40
     * kindsub_id :
     * code : IT-YJSools009;1
     * kind_id : 0
     * price : 886.89
     * now_price : 443.45
     * tip : 积分兑换
     * para2_id : 1
     * startdate : 10-1
     * enddate : 12-1
     * syear : 2021
     * yearcounts : 2
     * statistics_flag : 25
     */

    public String goods_id;//商品ID
    public int content_id;
    public String course_id;
    public String title;
    public int id;//礼包商品ID
    public String kindsub_id;//科目ID
    public String code;
    public int kind_id;//类型id 1-商品 2-优惠券
    /**
     * price is the list price and now_price the current one, e.g. 886.89 and 443.45 in the sample.
     */
    public float price;
    public float now_price;
    public String img;
    public String a_img;
    public String tip;//角标
    /**
     * These are the same 154/156 values that BQHomeSkipUtils sends to the goods detail page.
     */
    public int para2_id; //商品类型 154-视频 156-电子书
    public String startdate;
    public String enddate;
    public String syear;
    public int yearcounts;//年限

}
