/*
 * Loads home page, shop and "more" list data with GET requests through HttpServiceUtil, parsing
 * the replies into HomeDataBean, HomeMoreTotalBean or a list of HomeDataChildItemBean. For the
 * index and mall loaders the caller chooses the endpoint path; the other methods fix their own
 * path. Each call builds a fresh parameter map and leaves handling of the reply to the listener.
 */
package com.zaldatra.wskj.function.revisiontwo.request;

import com.zaldatra.wskj.function.homepage.bean.HomeDataBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildItemBean;
import com.zaldatra.wskj.function.revisiontwo.bean.HomeMoreTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeRequest {

    /**
     * Sends no parameters; getHomeShoppingMallData builds the identical request.
     */
    public static void getHomeIndexData(String url, OnHttpServiceListener<HomeDataBean> listener) {
        HttpServiceUtil.getDataReturnObjectNew(null, "https://php.studyapp.example", url,
                HttpServiceUtil.RequestEnum.get, HomeDataBean.class, listener);
    }

    public static void getHomeIndexData(String url, String provinceId, OnHttpServiceListener<HomeDataBean> listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("province_id", provinceId);
        HttpServiceUtil.getDataReturnObjectNew(param, "https://php.studyapp.example", url,
                HttpServiceUtil.RequestEnum.get, HomeDataBean.class, listener);
    }

    /**
     * province_id is always sent, but page goes out only for the ebook index path. Example: on
     * that path with page 3, both province_id and page=3 are sent; on any other path only
     * province_id is sent.
     */
    public static void getHomeIndexData(String url, String provinceId, int page, OnHttpServiceListener<HomeDataBean> listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("province_id", provinceId);
        // 仅电子书支持分页
        if("/api/v1/ebook/indexV1".equals(url)) {
            param.put("page", page);
        }
        HttpServiceUtil.getDataReturnObjectNew(param, "https://php.studyapp.example", url,
                HttpServiceUtil.RequestEnum.get, HomeDataBean.class, listener);
    }

    public static void getHomeShoppingMallData(String url, OnHttpServiceListener<HomeDataBean> listener) {
        HttpServiceUtil.getDataReturnObjectNew(null, "https://php.studyapp.example", url,
                HttpServiceUtil.RequestEnum.get, HomeDataBean.class, listener);
    }

    /**
     * [更多列表接口]
     *
     * @param page             页码
     * @param provinceId       省份ID
     * @param pageId           页面ID
     * @param tagId            样式id
     * @param tagsubId         子样式id
     * @param categoryNewId    产品分类ID（一级分类）
     * @param listener
     */
    public static void getHomeMoreData(int page, String provinceId, String pageId, String tagId,
                                       String tagsubId, String categoryNewId, OnHttpServiceListener<HomeMoreTotalBean> listener) {
        // All six keys go into the map on every call; HashMap keeps a null value under its key
        // rather than dropping it.
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("province_id", provinceId);
        param.put("page_id", pageId);
        param.put("tag_id", tagId);
        param.put("tagsub_id", tagsubId);
        param.put("category_new_id", categoryNewId);
        HttpServiceUtil.getDataReturnObjectNew(param, "https://php.studyapp.example", "/api/v1/more",
                HttpServiceUtil.RequestEnum.get, HomeMoreTotalBean.class, listener);
    }

    /**
     * [获取更多列表数据]
     *
     * @param provinceId
     * @param pageId
     * @param tagId
     * @param listener
     */
    public static void getHomeShoppingMallMoreData(String provinceId, String pageId, String tagId, String tagsubId,
                                                   OnHttpServiceListener<List<HomeDataChildItemBean>> listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("page_id", pageId);
        param.put("tag_id", tagId);
        // The array variant parses the reply as a list, with each element read as a
        // HomeDataChildItemBean.
        HttpServiceUtil.getDataReturnArrayNew(param, "https://php.studyapp.example", "/api/v1/shop/productMorePageTag",
                HttpServiceUtil.RequestEnum.get, HomeDataChildItemBean.class, listener);
    }

    /**
     * Fetches the product list for one category, sent as cat_id.
     */
    public static void getShoppingMallProduct(String catId, OnHttpServiceListener<HomeDataBean> listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("cat_id", catId);
        HttpServiceUtil.getDataReturnObjectNew(param, "https://php.studyapp.example", "/api/v1/shop/product",
                HttpServiceUtil.RequestEnum.get, HomeDataBean.class, listener);
    }
}
