/*
 * Loads the task home data for one book and task. The current user's id, book_id and hw_id are
 * sent, and the reply is parsed into BookWorkIndexBean for the listener.
 */
package com.zaldatra.wskj.function.book_work.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.book_work.bean.BookWorkIndexBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class BookWorkIndexRequest {

    /**
     * 请求:任务首页
     */
    public static void getBookWorkIndex(String book_id, String hw_id, OnHttpServiceListener<BookWorkIndexBean> onHttpServiceListener) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("book_id", book_id);
        paramsMap.put("hw_id", hw_id);
        // Unlike the calls in the other request classes, this one passes RequestEnum.get to choose
        // the HTTP method explicitly.
        HttpServiceUtil.getDataReturnObjectNew(paramsMap, "https://app.example", "/task", HttpServiceUtil.RequestEnum.get, BookWorkIndexBean.class, onHttpServiceListener);
    }
}
