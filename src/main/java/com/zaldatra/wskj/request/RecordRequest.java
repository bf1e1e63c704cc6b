package com.zaldatra.wskj.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Usage records sent to the server: a data file downloaded, a micro-lesson opened. The listener
 * may be null when the caller does not care about the answer.
 */
public class RecordRequest {
    private static final String API = "https://app.example";

    /** One download of a goods' data file; fid and dfsubId may be null (sample files). */
    public static void recordDataDownload(String goodsId, String fid, String dfsubId, String fileUrl,
                                          OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("goods_id", goodsId);
        if (fid != null) {
            map.put("fid", fid);
        }
        if (dfsubId != null) {
            map.put("dfsub_id", dfsubId);
        }
        map.put("url", fileUrl);
        HttpServiceUtil.getDataReturnResult(map, API, "/recordUserDfList", listener);
    }

    /** One view of a micro-lesson url; type 0 from a scan, 1 from a goods page. */
    public static void recordWK(String url, int type, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("url", url);
        map.put("type", type + "");
        HttpServiceUtil.getDataReturnResult(map, API, "/recordUserWk", listener);
    }
}
