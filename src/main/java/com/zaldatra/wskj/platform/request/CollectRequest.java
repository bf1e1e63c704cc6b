/*
 * Requests one page of the current user's collected items within a category and parses the reply
 * into a CollectTotalBean.
 */
package com.zaldatra.wskj.platform.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.platform.bean.CollectTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class CollectRequest {


    public static void getMineCollect(String catId, int page, OnHttpServiceListener<CollectTotalBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("cat_id", catId);
        // The page number is sent as its decimal string, so page 2 becomes "2"; every parameter
        // travels as a string.
        params.put("page", "" + page);
        HttpServiceUtil.getDataObject(params, "https://app.edu-platform.example", "/getUserCollectTab1V1",
                CollectTotalBean.class, listener);
    }

}
