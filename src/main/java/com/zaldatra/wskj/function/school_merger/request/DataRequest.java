/*
 * Fetches the list of downloadable material files for one course. It sends the partner code and
 * the course id, and the response is parsed into DataListTotalBean and delivered through the
 * caller's listener. No state is kept, and each call makes exactly one request.
 */
package com.zaldatra.wskj.function.school_merger.request;

import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.bean.DataListTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class DataRequest {
    /**
     * Api 请求 根据课程ID获取 课程资料下载文件列表
     *
     * @param courseId 课程ID
     * @param listener 回调监听
     */
    public static void getDataList(String courseId, OnHttpServiceListener<DataListTotalBean> listener) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("partnercode", SchoolMergerConfig.getPartnercode());
        requestParams.put("course_id", courseId);
        String url = "https://api.school.example";
        HttpServiceUtil.getDataReturnObjectNew(requestParams, url, "/school/resource/fileIndex",
                HttpServiceUtil.RequestEnum.post, DataListTotalBean.class, listener);
    }
}
