/*
 * Checkout data for paying an order: the selected cart items, default address, coupons, freight
 * and totals. It reuses entry types from the cart, address and coupon beans.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class OrderPayBean {
    public String codes;
    public float all_price;
    public int user_id;
    public String user_invitecode;
    public List<ShoppingCartListBean.ShoppingCartBean> list;
    public MyAddressListBean.AddressBean address; //默认物流地址
    public int is_book_status; //	是否为教材/用户有物流地址信息,0:有,1:没有;
    public List<CouponTotalBean.CouponBean> user_coupons;  //用户所有优惠卷;
    public float freight; //运费
    /**
     * An int, unlike the float price and freight fields, so it holds whole amounts only.
     */
    public int discountprice; //优惠券优惠金额
    public int goods_count; //商品数量
}
