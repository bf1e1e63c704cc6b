package com.zaldatra.wskj.request;

import com.zaldatra.wskj.bean.ScanQrcodeBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * What a scanned app QR code (id after the type in its params) points at, as a ScanQrcodeBean.
 */
public class ScanRequest {
    private static final String API = "https://app.example";

    public static void scanQrcode(String codeId, OnHttpServiceListener<ScanQrcodeBean> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("code_id", codeId);
        HttpServiceUtil.getDataReturnObject(map, API, "/qrcode", ScanQrcodeBean.class, listener);
    }
}
