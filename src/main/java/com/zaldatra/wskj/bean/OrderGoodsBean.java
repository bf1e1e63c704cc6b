package com.zaldatra.wskj.bean;

public class OrderGoodsBean {
    public int cat_id;//教材ID
    public String goods_id;//课程ID
    public String img;
    public String bigimg;    //订单番图
    public String title;    //订单名称
    public String code;      //活动激活码
    public int counts;      //数量
    public float price;     //价格
    public float reduce;    //满减
    public float subpay;    //实付
    public float subtotal;    //总计
    public String stock_tips;    //缺货距

    /**
     * Returns the small img only; bigimg is never used as a fallback.
     */
    public String getImage() {
        return img;
    }
}
