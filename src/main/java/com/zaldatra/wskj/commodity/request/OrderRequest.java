/*
 * Builds order confirmation, coupon re-check and order submission requests. The first checkOrder
 * takes loose fields, while the other methods copy the same seven fields from a BQOrderShopBean.
 * Confirmation and coupon calls parse a BQCheckOrderBean; submission uses HttpServiceUtil's POST
 * variant. A typical flow is checkOrder, optionally updateCouponIds, then submitOrder with the
 * same bean.
 */
package com.zaldatra.wskj.commodity.request;

import android.text.TextUtils;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQCheckOrderBean;
import com.zaldatra.wskj.brushquestions.bean.BQOrderShopBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class OrderRequest {


    /**
     * isCart is sent under the key is_buy. counts and year are added only when greater than 0,
     * while course_ids and address_id are always put, even when null.
     */
    public static void checkOrder(int isCart, String goodsId, int contentId, int counts,
                                  String courseIds, int year, String addressId,
                                  OnHttpServiceListener<BQCheckOrderBean> listener) {

        Map map = new HashMap();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("is_buy", "" + isCart);
        map.put("goods_id", goodsId);
        map.put("content_id", "" + contentId);
        if (counts > 0) {
            map.put("counts", "" + counts);
        }

        map.put("course_ids", courseIds);
        if (year > 0) {
            map.put("year", "" + year);
        }

        map.put("address_id", addressId);

        HttpServiceUtil.getDataReturnObject(map, "https://api.example", "/checkOrderTab1V2", BQCheckOrderBean.class, listener);
    }


    /**
     * A null bean sends only user_id, is_buy and address_id. Otherwise every bean field is copied,
     * including count and years even when 0, unlike the loose-field overload.
     */
    public static void checkOrder(int isCart, BQOrderShopBean orderShopBean,
                                  String addressId, OnHttpServiceListener listener) {
        Map map = new HashMap();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("is_buy", "" + isCart);
        if (orderShopBean != null) {
            map.put("code", orderShopBean.code);
            map.put("goods_id", orderShopBean.goods_id);
            map.put("content_id", "" + orderShopBean.content_id);
            map.put("counts", "" + orderShopBean.count);
            map.put("course_ids", orderShopBean.course_id);
            map.put("year", "" + orderShopBean.years);
            map.put("partner_id", orderShopBean.partner_id);
        }

        map.put("address_id", addressId);

        HttpServiceUtil.getDataReturnObject(map, "https://api.example", "/checkOrderTab1V2", BQCheckOrderBean.class, listener);
    }


    /**
     * @param isCart    是否为购物车订单
     * @param goodsBean
     * @param addressId 为-1时不提交
     * @param couponIds
     * @param radioType 支付方式，为15时pay_id为2，否则为1
     * @param moreList  选中的附加服务json，为空时不提交
     * @param listener
     */
    public static void submitOrder(int isCart, BQOrderShopBean goodsBean,
                                   int addressId, String couponIds, int radioType, String moreList,
                                   OnHttpServiceListener listener) {

        // The bean fields are copied the same way as in checkOrder so the submitted order matches
        // what was confirmed.
        Map map = new HashMap();
        map.put("user_id", UserBean.getInstance().user_id);

        map.put("is_buy", "" + isCart);
        if (goodsBean != null) {
            map.put("code", goodsBean.code);
            map.put("goods_id", goodsBean.goods_id);
            map.put("content_id", "" + goodsBean.content_id);
            map.put("counts", "" + goodsBean.count);
            map.put("course_ids", goodsBean.course_id);
            map.put("year", "" + goodsBean.years);
            map.put("partner_id", goodsBean.partner_id);
        }



        if (addressId != -1) {
            map.put("address_id", "" + addressId);
        }

        // Null and "" are treated the same, so no coupon_ids key is sent; the same rule applies to
        // more_list.
        if (!TextUtils.isEmpty(couponIds)) {
            map.put("coupon_ids", couponIds);
        }

        if (!TextUtils.isEmpty(moreList)) {
            map.put("more_list", moreList);
        }

        if (radioType == 15) {
            map.put("pay_id", "2");
        } else {
            map.put("pay_id", "1");
        }
        // The only call here that passes RequestEnum.post; the others leave the request method to
        // HttpServiceUtil's defaults.
        HttpServiceUtil.getDataReturnDataAll(map, "https://api.example", "/subOrderTab1V2", HttpServiceUtil.RequestEnum.post, listener);

    }


    /**
     * 选择优惠券后重新确认订单
     */
    public static void updateCouponIds(int isCart, BQOrderShopBean orderShopBean,
                                       String addressId, String couponIds,
                                       OnHttpServiceListener<BQCheckOrderBean> listener) {
        // Sends the same bean fields as checkOrder plus coupon_ids, which is put even when empty,
        // to a coupon-specific confirmation path.
        Map map = new HashMap();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("is_buy", "" + isCart);

        if (orderShopBean != null) {
            map.put("code", orderShopBean.code);
            map.put("goods_id", orderShopBean.goods_id);
            map.put("content_id", "" + orderShopBean.content_id);
            map.put("counts", "" + orderShopBean.count);
            map.put("course_ids", orderShopBean.course_id);
            map.put("year", "" + orderShopBean.years);
            map.put("partner_id", orderShopBean.partner_id);
        }

        map.put("address_id", addressId);
        map.put("coupon_ids", couponIds);
        HttpServiceUtil.getDataReturnObject(map, "https://api.example", "/checkOrderCouponTab1V3", BQCheckOrderBean.class, listener);

    }
}
