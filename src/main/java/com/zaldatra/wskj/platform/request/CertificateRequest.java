/*
 * Fetches the certificate kinds for the current user and delivers the reply to the listener,
 * parsed as a list of CertificateKindBean.
 */
package com.zaldatra.wskj.platform.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.platform.bean.CertificateKindBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CertificateRequest {


    public static void getAllKinds(OnHttpServiceListener<List<CertificateKindBean>> listener) {
        Map<String, String> params = new HashMap<>();
        // The id is read from the UserBean singleton at call time, so it is whatever id the
        // singleton holds then.
        params.put("user_id", UserBean.getInstance().user_id);
        HttpServiceUtil.getDataReturnArray(params, "https://app.edu-platform.example", "/getAllKindsTab1V1",
                CertificateKindBean.class, listener);
    }


}
