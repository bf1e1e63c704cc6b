/*
 * Builds the query maps for two GET calls to the same host and hands each one to
 * HttpServiceUtil.getDataReturnObjectNew. That utility parses the reply into the bean class it is
 * given and reports back through the caller's listener. Both calls read user_id from the UserBean
 * singleton when they are invoked, so they send whichever user is current at that moment.
 */
package com.zaldatra.wskj.function.revisiontwo.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.revisiontwo.bean.BookResourceFileTotalBean;
import com.zaldatra.wskj.function.revisiontwo.bean.BookResourceTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class ResourceDownloadRequest {

    /**
     * 资源下载 历史资料
     */
    public static void getBookResourceList(int page, String keyword, OnHttpServiceListener<BookResourceTotalBean> onBaseListener) {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        // The page value is sent exactly as passed, with no lower bound checked here.
        map.put("page", page);
        map.put("keyword", keyword);

        HttpServiceUtil.getDataReturnObjectNew(map, "https://app.sample.example",
                "/historydata", HttpServiceUtil.RequestEnum.get, BookResourceTotalBean.class, onBaseListener);
    }

    /**
     * 获取资料下载详情
     */
    public static void getBookResourceFileList(String book_id, OnHttpServiceListener<BookResourceFileTotalBean> onBaseListener) {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        // No check is made on book_id here, so validating it is left to the caller.
        map.put("book_id", book_id);

        HttpServiceUtil.getDataReturnObjectNew(map, "https://app.sample.example",
                "/getFilesSubs", HttpServiceUtil.RequestEnum.get, BookResourceFileTotalBean.class, onBaseListener);
    }



}
