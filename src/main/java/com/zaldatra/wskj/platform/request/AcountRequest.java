/*
 * Sends a cancellation submission to one endpoint and reports the outcome to the listener. The
 * request carries the current user's id plus every key of the given JSON object, each value sent
 * as a string.
 */
package com.zaldatra.wskj.platform.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AcountRequest {


    public static void submitCancellation(JSONObject jsonObject, OnHttpServiceListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        Iterator<String> it = jsonObject.keys();
        while (it.hasNext()) {
            String key = it.next();
            // optString turns non-string values into their string form. A JSON key named user_id
            // overwrites the id put first, because it is added later.
            params.put(key, jsonObject.optString(key));
        }
        HttpServiceUtil.getDataReturnResult(params, "https://app.edu-platform.example", "/subCancellation",
                listener);
    }
}
