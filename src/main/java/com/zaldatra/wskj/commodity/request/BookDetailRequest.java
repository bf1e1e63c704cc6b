/*
 * Static helpers that build form maps for book detail and book collection calls and pass them,
 * with the listener, to HttpServiceUtil.
 */
package com.zaldatra.wskj.commodity.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.commodity.bean.BookDetailBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class BookDetailRequest {
    /**
     * 图书详情
     *
     * @param bookId
     * @param listener
     */
    public static void getBookDetail(String bookId, OnHttpServiceListener<BookDetailBean> listener) {
        // user_id is added only when HomeLoginUtils.isLoginNoSkip() is true, so guests can still
        // request details and the request carries just book_id.
        Map<String, String> map = new HashMap<>();
        if (HomeLoginUtils.isLoginNoSkip()) {
            map.put("user_id", UserBean.getInstance().user_id);
        }

        map.put("book_id", bookId);
        HttpServiceUtil.getDataReturnObject(map, "https://api.example", "/getBookDetailTab1V1", BookDetailBean.class, listener);
    }

    /**
     * Unlike getBookDetail, this always reads the current user's id without a login check. The int
     * state is sent as the string is_collect, for example 1 becomes "1".
     */
    public static void collectBook(String bookId, int state, OnHttpServiceListener listener) {
        Map map = new HashMap();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("book_id", bookId);
        map.put("is_collect", "" + state);
        HttpServiceUtil.getDataReturnResult(map, "https://api.example", "/collectBook", listener);

    }
}
