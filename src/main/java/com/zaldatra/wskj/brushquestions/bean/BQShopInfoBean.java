/*
 * Describes one shop item line with its price fields, stock state, order references and child
 * course info.
 */
package com.zaldatra.wskj.brushquestions.bean;

import java.util.List;

public class BQShopInfoBean {

    public String title,img,bigimg,code,ordercode,child_orderid,yearcounts,backpay;
    public int content_id,para2_id,stock,is_back,isshow,isselect,counts,is_stock,isaddr;
    public float price,now_price,subpay,all_price,pay_price;
    /**
     * Initialized to zero, the same as Java's default for an int field.
     */
    public int backcounts = 0;
    public float self_real_price;
    public String goods_id,stock_tips;
    public BQCarChildInfoBean child_info;

    public static class BQCarChildInfoBean{
        public int yearcounts;
        public List<String> course_list;
    }

    /**
     * Returns img, not bigimg.
     */
    public String getImage(){
        return img;
    }

}
