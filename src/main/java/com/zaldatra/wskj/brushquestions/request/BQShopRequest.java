/*
 * Builds the query map for one page of the shop list and sends it through HttpServiceUtil, which
 * parses the reply as a BQShopTotalBean for the listener. The pattern argument picks the base map,
 * and then page and para2_id are added to it.
 */
package com.zaldatra.wskj.brushquestions.request;

import android.text.TextUtils;

import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.bean.BQShopTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

import java.util.Map;

public class BQShopRequest {
    public static void getShopList(int model, String para2Id, int pattern, OnHttpServiceListener listener) {
        Map<String, String> map;
        // Pattern 2 takes the general map, pattern 1 the subject map, and any other value falls
        // through to the shop map.
        if (pattern == 2) {
            map = VocationalEducationConfig.getMap();
        } else if (pattern == 1) {
            map = BrushQuestionsConfig.getSubjectMap();
        } else {
            map = VocationalEducationConfig.getShopMap();
        }
        // The page number travels as a string; for example, model 3 is sent as "3".
        map.put("page", "" + model);
        // The para2_id filter is added only when para2Id is neither null nor empty.
        if (!TextUtils.isEmpty(para2Id)) {
            map.put("para2_id", para2Id);
        }
        HttpServiceUtil.getDataReturnObject(map, "https://app.course-host.example", "/getNewShopIndex", BQShopTotalBean.class, listener);
    }
}
