/*
 * Holds two request helpers for a user's tutoring books. One deletes a book by hw_id through a
 * POST, and its outcome comes back through getDataReturnResultNew with no bean class. The other
 * fetches the list filtered by keyword through a GET, and the reply is parsed into
 * BookWorkIndexBean. Each helper reads user_id from the UserBean singleton when it is called.
 */
package com.zaldatra.wskj.function.revisiontwo.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.book_work.bean.BookWorkIndexBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class TextBookRequest {

    /**
     * 删除教辅
     * hw_id 教辅id
     */
    public static void deleteTaskBook(String hw_id, OnHttpServiceListener onHttpServiceListener) {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("hw_id", hw_id);

        // The delete uses the result-only variant, which takes no bean class, so its listener is
        // raw-typed.
        HttpServiceUtil.getDataReturnResultNew(map, "https://app.sample.example",
                "/delTaskBook", HttpServiceUtil.RequestEnum.post, onHttpServiceListener);
    }

    /**
     * 课后配套 英语习惯养成教辅
     */
    public static void getTaskBookList(String keyword, OnHttpServiceListener<BookWorkIndexBean> onHttpServiceListener) {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("keyword", keyword);

        HttpServiceUtil.getDataReturnObjectNew(map, "https://app.sample.example",
                "/task", HttpServiceUtil.RequestEnum.get, BookWorkIndexBean.class, onHttpServiceListener);
    }

}
