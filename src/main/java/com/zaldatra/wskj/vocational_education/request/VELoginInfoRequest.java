/*
 * Requests login info using the shared VocationalEducationConfig map unchanged, and hands the
 * response, parsed as LoginInfoBean, to the given listener. No other parameters are added.
 */
package com.zaldatra.wskj.vocational_education.request;

import com.zaldatra.wskj.bean.LoginInfoBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

public class VELoginInfoRequest {

    /**
     * 请求登录信息
     */
    public static void getLoginInfo(OnHttpServiceListener listener) {
        HttpServiceUtil.getDataReturnObject(VocationalEducationConfig.getMap(), "https://app.example",
                "/getLoginInfo", LoginInfoBean.class, listener);
    }
}
