/*
 * Reports a click on a page tag to the /recordClick endpoint, sending the page, tag and category
 * ids, plus the user's id, mobile and name when the user is logged in.
 */
package com.zaldatra.wskj.function.record;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;

import java.util.HashMap;
import java.util.Map;

public class TempRecordRequest {

    public static void bannerRequest(String page_id, String pagetag_id, String pagetag_title, String category_id) {
        Map<String, String> map = new HashMap<>();
        // Signed-out users are still recorded, just without the three user fields.
        if (HomeLoginUtils.isLoginNoSkip()) {
            map.put("user_id", UserBean.getInstance().user_id);
            map.put("mobile", UserBean.getInstance().mobile);
            map.put("usernm", UserBean.getInstance().user_name);
        }
        map.put("page_id", page_id);
        map.put("pagetag_id", pagetag_id);
        map.put("pagetag_title", pagetag_title);
        map.put("category_id", category_id);

        // No listener is passed, so callers get no result back from this request.
        HttpServiceUtil.getDataReturnResult(map, "/recordClick", null);
    }

}
