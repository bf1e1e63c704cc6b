package com.zaldatra.wskj.request;

import com.zaldatra.wskj.bean.ShoppingCartListBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's shopping cart: add a product (by its code and category), read the cart, change a
 * count, select one or all items, delete the selected ones. Every call sends the user_id.
 */
public class ShoppingCartRequest {
    private static final String API = "https://app.example";

    private static Map<String, String> userMap() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        return map;
    }

    public static void shoppingCartAdd(String code, int catId, OnHttpServiceListener listener) {
        Map<String, String> map = userMap();
        map.put("code", code);
        map.put("cat_id", catId + "");
        HttpServiceUtil.getDataReturnResult(map, API, "/appAddCart", listener);
    }

    /** The cart's items as a ShoppingCartListBean. */
    public static void getShoppingCartData(OnHttpServiceListener listener) {
        HttpServiceUtil.getDataReturnObject(userMap(), API, "/getUserCartGoods", ShoppingCartListBean.class, listener);
    }

    /** type 1 adds one, 2 takes one away. */
    public static void shoppingCartNumChange(String code, int catId, int type, OnHttpServiceListener listener) {
        Map<String, String> map = userMap();
        map.put("code", code);
        map.put("cat_id", catId + "");
        map.put("type", type + "");
        HttpServiceUtil.getDataReturnResult(map, API, "/upUserCartGoodsNums", listener);
    }

    /** Sets the count to counts. */
    public static void shoppingNumEditChange(String code, int catId, int counts, OnHttpServiceListener listener) {
        Map<String, String> map = userMap();
        map.put("code", code);
        map.put("cat_id", catId + "");
        map.put("counts", counts + "");
        HttpServiceUtil.getDataReturnResult(map, API, "/addCartnum", listener);
    }

    /** isselect 2 unselects the item, 1 selects it. */
    public static void slectCartSingle(String code, int catId, int isselect, OnHttpServiceListener listener) {
        Map<String, String> map = userMap();
        map.put("code", code);
        map.put("cat_id", catId + "");
        map.put("isselect", isselect + "");
        HttpServiceUtil.getDataReturnResult(map, API, "/upGoodsSelectStatus", listener);
    }

    /** isselect 1 selects every item, 2 unselects every item. */
    public static void selectCartAll(int isselect, OnHttpServiceListener listener) {
        Map<String, String> map = userMap();
        map.put("isselect", isselect + "");
        HttpServiceUtil.getDataReturnResult(map, API, "/upAllGoodsSelectStatus", listener);
    }

    public static void deleteCartSelectData(OnHttpServiceListener listener) {
        HttpServiceUtil.getDataReturnResult(userMap(), API, "/deleteSelectGoods", listener);
    }
}
