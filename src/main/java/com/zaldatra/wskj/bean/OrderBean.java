package com.zaldatra.wskj.bean;

import java.util.List;

/**
 * goods_list holds OrderGoodsBean entries; the javadoc above it shows one.
 */
public class OrderBean {

    /**
     * price : 1863.80
     * pay_name :
     * total : 1863.80
     * discountprice : 0.00
     * expfee : 0.00
     * disfee : 0.00
     * reduce : 1.00
     * pay_id : 0
     * is_overtime : 1
     * createtime : 2020-05-15 14:36:31
     * paytime :
     * updatetime :
     * order_id : 20200515143631281
     * user_id : 28
     * order_status : 待付款
     * pay : 1863.80
     * ordercode : +1a4473b01c+custom53427wghk
     * counts : 1
     * fpstatus : 1 剔除不参与购买的
     */

    public float price;
    public String pay_name;
    public float total;
    public float discountprice;
    public float expfee;
    public float disfee;
    /**
     * In the sample, price, total and pay are all 1863.80 while reduce is 1.00, so total is not
     * price minus reduce.
     */
    public float reduce;
    public int pay_id;
    public int is_overtime; //关闭状态 0 可以下单  1 过期
    public String createtime;
    public String paytime;
    public String updatetime;
    /**
     * order_id is a String; its 17-digit sample exceeds the int range.
     */
    public String order_id;
    public int user_id;
    public String order_status;
    public float pay;
    public String ordertoken;
    /**
     * The sample ordercode contains '+'. Percent-encode it in URL queries, where '+' decodes as a
     * space.
     */
    public String ordercode;
    public int counts;
    public int fpstatus;
    /**
     * goods_id : 3
     * goods_name : 内科主治医师 配套讲义
     * price : 263.90
     * counts : 1
     * order_id : 12
     * goods_code : 002  view 返回的id
     * info : 计划学习时间：1月1日至11月15日     适用考生：中等程度     针对教材：《全国护士执业资格考试大纲（<<护士资格考试大纲>>）》《护士资格考试指导》
     * is_purchase : 0
     */

    public List<OrderGoodsBean> goods_list;
}
