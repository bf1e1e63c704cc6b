/*
 * Holds an order check result: total price, fee and goods count, the delivery address, cart items,
 * the user's coupons and the reductions allowed by coupon combinations.
 */
package com.zaldatra.wskj.brushquestions.bean;

import com.zaldatra.wskj.bean.MyAddressListBean;

import java.util.List;

public class BQCheckOrderBean {

    public String code;
    public float all_price;
    public int goods_counts;
    public float fee;
    public String tips_txt;

    public MyAddressListBean.AddressBean address;
    public int is_book_status;
    public BQShopInfoBean more_list;
    public List<BQShopInfoBean> cart_arr;
    public List<BQCouponBean> user_coupons;
    public List<CouponReduceBean> coupons_reduces_arr;

    /**
     * One reduction amount tied to the set of coupon ids that together produce it.
     */
    public static class CouponReduceBean {

        public List<String> coupon_ids;
        public float reduce;
    }
}
