/*
 * Assembles the query for one paged GET of shop products, filtered by the three category ids
 * cat_id, cat2_id and cat3_id. It passes the query to HttpServiceUtil.getDataReturnObjectNew,
 * which parses the reply into SecondaryClassificationTotalBean for the listener. Unlike the other
 * request helpers, it sends no user_id.
 */
package com.zaldatra.wskj.function.revisiontwo.request;

import com.zaldatra.wskj.function.revisiontwo.bean.SecondaryClassificationTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class ShoppingRequest {

    /**
     * 商城商品列表二级级分类
     */
    public static void getSecondaryClassification(int page, String cat_id, String cat2_id, String cat3_id, OnHttpServiceListener<SecondaryClassificationTotalBean> onHttpServiceListener) {

        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // The page size is fixed at 20, so a caller paging through results steps page by one for
        // every 20 products.
        map.put("limit", 20);
        map.put("cat_id", cat_id);
        map.put("cat2_id", cat2_id);
        map.put("cat3_id", cat3_id);

        HttpServiceUtil.getDataReturnObjectNew(map, "https://php.sample.example",
                "/api/v1/shop/productMore", HttpServiceUtil.RequestEnum.get, SecondaryClassificationTotalBean.class, onHttpServiceListener);
    }

}
