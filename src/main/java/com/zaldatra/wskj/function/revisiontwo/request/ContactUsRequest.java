/*
 * Fetches contact details with a parameterless GET and passes the parsed ContactUsBean to the
 * listener.
 */
package com.zaldatra.wskj.function.revisiontwo.request;

import com.zaldatra.wskj.function.revisiontwo.bean.ContactUsBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

/**
 * 联系我们
 */
public class ContactUsRequest {

    public static void getContactUs(OnHttpServiceListener<ContactUsBean> listener) {
        // Uses the same host as the course list and question bank requests, not the shop host.
        HttpServiceUtil.getDataReturnObjectNew(null, "https://app.studyapp.example",  "/contactUs",
                HttpServiceUtil.RequestEnum.get, ContactUsBean.class, listener);
    }
}
