/*
 * Requests paged goods lists from the /getShopTab1V1 endpoint, filtered either by parent, class
 * and kind ids or by a sub code. Both methods pass BQShopTotalBean with the callback to
 * HttpServiceUtil.getDataReturnObject.
 */
package com.zaldatra.wskj.cloud_course.request;

import com.zaldatra.wskj.brushquestions.bean.BQShopTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取商品列表或详情
 */
public class CCShopRequest {

    /**
     * 获取商品列表
     *
     * @param page         页面
     * @param parentId     父ID
     * @param classId      classID
     * @param kindId       分类
     * @param callBack     回调监听
     */
    public static void getShopTab1V1(int page, int parentId, String classId, String kindId, OnHttpServiceListener callBack) {
        Map params = new HashMap<>();
        params.put("page", "" + page);
        // A parentId of 0 leaves para2_id out; for example, 5 sends "5".
        if (parentId != 0) {
            params.put("para2_id", "" + parentId);
        }
        // class_id and kind_id are put as given, including null or empty values.
        params.put("class_id", classId);
        params.put("kind_id", kindId);
        HttpServiceUtil.getDataReturnObject(params, "https://api.example",
                "/getShopTab1V1", BQShopTotalBean.class, callBack);
    }

    /**
     * 获取数据
     *
     * @param page         页面
     * @param subCode      分类id
     * @param callBack     回调监听
     */
    public static void getShopList(int page, String subCode, OnHttpServiceListener<BQShopTotalBean> callBack) {
        Map params = new HashMap<>();
        params.put("page", "" + page);
        // Uses the same endpoint as getShopTab1V1 but is filtered by sub_code alone.
        params.put("sub_code", subCode);
        HttpServiceUtil.getDataReturnObject(params, "https://api.example",
                "/getShopTab1V1", BQShopTotalBean.class, callBack);
    }
}
