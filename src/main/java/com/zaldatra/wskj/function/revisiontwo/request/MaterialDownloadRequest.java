/*
 * Fetches promotional material lists for the current user, page by page, as FileListBean replies:
 * one list of books filtered by a search keyword and one list of book series.
 */
package com.zaldatra.wskj.function.revisiontwo.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 *  素材下载
 */
public class MaterialDownloadRequest {

    public static void getMaterialBookList(int page, String search, OnHttpServiceListener<FileListBean> listener) {
        Map<String, Object> param = new HashMap<>();
        // user_id is read from the UserBean singleton each time a list is requested.
        param.put("user_id", UserBean.getInstance().user_id);
        param.put("page", page);
        param.put("keyword", search);
        HttpServiceUtil.getDataReturnObjectNew(param, "https://php.studyapp.example", "/api/v1/bkPromote/promoteBook",
                HttpServiceUtil.RequestEnum.get, FileListBean.class, listener);
    }

    public static void getMaterialSeriesList(int page, OnHttpServiceListener<FileListBean> listener) {
        // The series list takes no keyword, so only user_id and page are sent.
        Map<String, Object> param = new HashMap<>();
        param.put("user_id", UserBean.getInstance().user_id);
        param.put("page", page);
        HttpServiceUtil.getDataReturnObjectNew(param, "https://php.studyapp.example", "/api/v1/bkPromote/promoteSeriesBook",
                HttpServiceUtil.RequestEnum.get, FileListBean.class, listener);
    }
}
