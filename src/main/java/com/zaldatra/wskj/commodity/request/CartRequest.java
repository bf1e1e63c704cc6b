/*
 * Static builders for every shopping-cart call: add, delete, select, change quantity and read cart
 * data. Each method puts the current user's id and its arguments into a map and sends it to
 * HttpServiceUtil; numeric arguments are turned into strings by concatenation.
 */
package com.zaldatra.wskj.commodity.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQShopCarTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class CartRequest {

    /**
     * 加入购物车
     *
     * @param goodsId    商品类型
     * @param code       商品code
     * @param contentId  商品id
     * @param counts     数量
     * @param courseIds  自选课程
     * @param scopeyears 年份
     * @param listener
     */
    public static void addCart(String goodsId, String code, int contentId, int counts,
                               String courseIds, int scopeyears, OnHttpServiceListener listener) {
        // count and year are optional. A value of 0 or less leaves the key out entirely, for
        // example counts 0 sends no count. course_ids is always put, even when null.
        Map map = new HashMap();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("goods_id", goodsId);
        map.put("content_id", "" + contentId);
        map.put("code", code);
        if (counts > 0) {
            map.put("count", "" + counts);
        }
        map.put("course_ids", courseIds);
        if (scopeyears > 0) {
            map.put("year", "" + scopeyears);
        }
        HttpServiceUtil.getDataReturnResult(map, "https://api.example", "/addUserCartTab1V1", listener);
    }

    public static void addCart(String goodsId, String code, int contentId,
                               int counts, OnHttpServiceListener listener) {
        // Passing null course ids and year 0 sends course_ids as a null value and omits year.
        addCart(goodsId, code, contentId, counts, null, 0, listener);
    }

    /**
     * 删除购物车数据
     *
     * @param goodsId    商品类型
     * @param courseCode 课程code
     * @param contentId  商品id
     * @param listener
     */
    public static void deleteCart(String goodsId, String courseCode, int contentId, OnHttpServiceListener listener) {

        // The same goods_id, content_id and code triple as addCart identifies the entry to remove.
        Map map = new HashMap();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("goods_id", goodsId);
        map.put("content_id", "" + contentId);
        map.put("code", courseCode);
        HttpServiceUtil.getDataReturnResult(map, "https://api.example", "/delUserCartTab1V1", listener);
    }

    /**
     * 删除所有选中的商品
     *
     * @param listener
     */
    public static void deleteSelectCart(OnHttpServiceListener listener) {

        // Only the user id is sent, so the server side decides which selected entries are removed.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        HttpServiceUtil.getDataReturnResult(map, "https://api.example", "/delallcartTab1V1", listener);
    }

    /**
     * 商品是否选中
     *
     * @param goodsId    商品类型
     * @param courseCode 课程
     * @param contentId  商品id
     * @param isCheck    是否选中
     * @param listener
     */
    public static void updateCartCheck(String goodsId, String courseCode, int contentId, int isCheck, OnHttpServiceListener listener) {
        // isCheck is sent unchanged as a string, so the caller chooses the value that marks an
        // entry as checked.
        Map map = new HashMap();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("goods_id", goodsId);
        map.put("code", courseCode);
        map.put("content_id", "" + contentId);
        map.put("is_check", "" + isCheck);
        HttpServiceUtil.getDataReturnResult(map, "https://api.example", "/upUserCartcheckTab1V1", listener);
    }

    /**
     * 是否全个选中
     *
     * @param isCheck  是否选中
     * @param listener
     */
    public static void updateAllCertCheck(int isCheck, OnHttpServiceListener listener) {
        Map map = new HashMap();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("is_check", ""+isCheck);
        HttpServiceUtil.getDataReturnResult(map, "https://api.example", "/upUserAllCartcheckTab1V1", listener);
    }


    /**
     * 改变购物车数量
     *
     * @param goodsId   商品类型
     * @param code      商品code
     * @param contentId 商品id
     * @param counts    数量
     * @param listener
     */
    public static void changeCartNum(String goodsId, String code, int contentId, int counts, OnHttpServiceListener listener) {
        // The quantity key here is "counts", not the "count" that addCart uses, and it is sent
        // even when 0 or negative.
        Map map = new HashMap();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("goods_id", goodsId);
        map.put("code", code);
        map.put("content_id", "" + contentId);
        map.put("counts", "" + counts);
        HttpServiceUtil.getDataReturnResult(map, "https://api.example", "/cartnumTab1V1", listener);
    }

    /**
     * 获取购物车数据
     *
     * @param listener
     */
    public static void getCartInfo(OnHttpServiceListener<BQShopCarTotalBean> listener) {

        // The response is handed over as BQShopCarTotalBean, while getCartNum below uses the
        // data-only variant with no bean class.
        Map<String, String> map = new HashMap();
        map.put("user_id", UserBean.getInstance().user_id);
        HttpServiceUtil.getDataReturnObject(map, "https://api.example", "/getUserCartTab1V1", BQShopCarTotalBean.class, listener);
    }

    /**
     * 购物车数量
     *
     * @param listener
     */
    public static void getCartNum(OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        HttpServiceUtil.getDataReturnData(map, "https://api.example", "/getAppUserCartCountTab1V1", listener);
    }
}
