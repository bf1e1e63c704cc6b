/*
 * Paged order list with a pending-payment count held as a string. Each order carries status flags,
 * float amounts and child_order items.
 */
package com.zaldatra.wskj.brushquestions.bean;

import java.util.List;

public class BQMyOrderTotalBean {
    public int lastid;
    public String stay_pay_count;
    public int page;
    public List<BQMyOrderBean> list;

    public static class BQMyOrderBean {
        public int order_status;
        public String backcounts;
        /**
         * The money fields total, backpay and expfee are floats.
         */
        public float total;
        public int pay_remaining_time;
        public int user_id;
        public float backpay;
        public int counts;
        public float expfee;
        public int fpstatus;
        public int para5_id;
        public String ordertoken;
        public String has_ebook;
        public int is_overtime;
        public int is_back;
        public String has_exam;
        public int is_order_back;
        public int isshow;
        public int order_id;
        public String ordercode;
        public boolean exam_info_can_edit;
        public String is_group_order;
        public int order_back_status;
        public String tips_txt;
        public String order_back_status_tips;


        /**
         * Goods lines belonging to this order.
         */
        public List<BQShopInfoBean> child_order;
    }
}
