/*
 * Requests the file list of one e-book by POST, passing the book id, the isfree flag and, when
 * logged in, user_id. The response is expected as DataListTotalBean.
 */
package com.zaldatra.wskj.function.ebook.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.school_merger.bean.DataListTotalBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class EbookFileRequest {
    /**
     * 获取电子书文件列表
     */
    public static void getBookFiles(String eBookId, String isFree, OnHttpServiceListener<DataListTotalBean> onListener) {
        Map<String, Object> param = new HashMap<>();
        param.put("e_id", eBookId);
        // isFree is forwarded unchanged as a string. A null value is still stored, because HashMap
        // accepts null values.
        param.put("isfree", isFree);
        if (HomeLoginUtils.isLoginNoSkip()) {
            param.put("user_id", UserBean.getInstance().user_id);
        }
        HttpServiceUtil.getDataReturnObjectNew(param, "https://php.ebook-service.example", "/api/v1/ebook/bookFiles", HttpServiceUtil.RequestEnum.post, DataListTotalBean.class, onListener);
    }
}
