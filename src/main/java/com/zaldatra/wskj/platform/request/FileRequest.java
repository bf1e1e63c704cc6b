/*
 * Fetches a page of file entries filtered by keyword. The caller supplies the endpoint path, so
 * one method serves several file lists on the same host.
 */
package com.zaldatra.wskj.platform.request;

import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class FileRequest {


    /**
     * 获取文件列表
     *
     * @param path 接口路径
     */
    public static void getFileList(int page, String keyWords, String path, OnHttpServiceListener<FileListBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("keyword", keyWords);
        // Page size is fixed at 20 entries per request.
        params.put("limit", "20");
        HttpServiceUtil.getDataReturnObject(params, "https://app.edu-platform.example", path,
                FileListBean.class, listener);
    }
}
