/*
 * Fetches the learning tools page with a parameterless GET and parses it into the same
 * HomeDataBean type that the home page requests use.
 */
package com.zaldatra.wskj.function.revisiontwo.request;

import com.zaldatra.wskj.function.homepage.bean.HomeDataBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

/**
 * [描述]学习工具接口
 */
public class LearningToolsRequest {

    public static void getLearningToolsRequest(OnHttpServiceListener<HomeDataBean> listener) {
        HttpServiceUtil.getDataReturnObjectNew(null, "https://php.studyapp.example", "/api/v1/learningTools",
                HttpServiceUtil.RequestEnum.get, HomeDataBean.class, listener);
    }
}
