/*
 * Two requests for set-based bibliography data: one fetches the tab structure for a set_id, the
 * other fetches a page of detail for a set and its two sub-level ids.
 */
package com.zaldatra.wskj.commodity.request;

import com.zaldatra.wskj.commodity.bean.SalabillyDetailBean;
import com.zaldatra.wskj.commodity.bean.SalabillyTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class SalabillyRequest {


    public static void getBibliographyTab(String setId, OnHttpServiceListener<SalabillyTotalBean> listener) {

        Map<String, String> map = new HashMap<>();
        map.put("set_id", setId);
        HttpServiceUtil.getDataReturnObject(map, "https://api.example", "/getBibliographyTab1V1", SalabillyTotalBean.class, listener);

    }

    public static void getBibliographyDetail(String setId, String subId, String sub2Id, int page, OnHttpServiceListener<SalabillyDetailBean> listener) {
        // All three ids are always put, null included. page is sent as a decimal string, so page 1
        // becomes "1".
        Map map = new HashMap();
        map.put("set_id", setId);
        map.put("sub_id", subId);
        map.put("sub2_id", sub2Id);
        map.put("page", page+"");

        HttpServiceUtil.getDataReturnObject(map, "https://api.example", "/getBibliographyDetail", SalabillyDetailBean.class, listener);

    }
}
