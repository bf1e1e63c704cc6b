/*
 * Static builders for book category, search, question bank, series listing and download-record
 * requests. Each method fills a string map from its arguments and passes it, with a fixed path, to
 * HttpServiceUtil; the category call sends no map at all.
 */
package com.zaldatra.wskj.commodity.request;

import android.text.TextUtils;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.commodity.bean.BookCatBean;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class BooksRequest {

    public final static int BOOK_FILE_TYPE_DATA = 306;
    public final static int BOOK_FILE_TYPE_EXAMPLE = 351;
    public final static int BOOK_FILE_TYPE_WK = 361;

    /**
     * 书籍分类
     */
    public static void getBooksCats(OnHttpServiceListener<BookCatBean> listener) {

        // A null map is passed because this path takes no parameters.
        HttpServiceUtil.getDataReturnObject(null, "https://api.example", "/getBookCats", BookCatBean.class, listener);
    }

    /**
     * 搜索图书
     *
     * @param catId
     * @param keyword
     * @param listener
     */
    public static void getBooksList(String catId, String keyword, int page, OnHttpServiceListener<BooksListBean> listener) {
        // page is turned into text by concatenation, so page 3 is sent as "3". cat_id and keyword
        // go in even when null or empty.
        Map<String, String> map = new HashMap<>();
        map.put("cat_id", catId);
        map.put("keyword", keyword);
        map.put("page", "" + page);
        HttpServiceUtil.getDataReturnObject(map, "https://api.example", "/getBookTab1V1", BooksListBean.class, listener);
    }
    /**
     * 题库
     *
     * @param catId
     * @param keyword
     * @param listener
     */
    public static void getBookExercisesList(String catId, String keyword, int page, OnHttpServiceListener<BooksListBean> listener) {
        // Same parameters and encoding as getBooksList; only the path differs.
        Map<String, String> map = new HashMap<>();
        map.put("cat_id", catId);
        map.put("keyword", keyword);
        map.put("page", "" + page);
        HttpServiceUtil.getDataReturnObject(map, "https://api.example", "/getPracticeBookTab1V1", BooksListBean.class, listener);
    }

    /**
     * 获取系列图书列表
     *
     * @param setId
     * @param keyword
     * @param listener
     */
    public static void getSeriesBookList(String setId, String keyword, int page, OnHttpServiceListener<BooksListBean> listener) {
        Map<String, String> map = new HashMap<>();
        if (HomeLoginUtils.isLoginNoSkip()) {
            map.put("user_id", UserBean.getInstance().user_id);
        }

        // The setId decides the listing mode. Null or "" sends type "1" and no set_id, while any
        // other value, for example "12", sends type "2" with set_id "12".
        if (TextUtils.isEmpty(setId)) {
            map.put("type", "1");
        } else {
            map.put("type", "2");
            map.put("set_id", setId);
        }
        map.put("keyword", keyword);
        map.put("page", "" + page);
        HttpServiceUtil.getDataReturnObject(map, "https://api.example", "/getSeriesBookIndexTab1V1", BooksListBean.class, listener);
    }


    /**
     * 统计相关
     *
     * @param bookId
     * @param type
     * @param listener
     */
    public static void recordBookDownFile(String bookId, int type, OnHttpServiceListener listener) {

        // The int type is sent as its decimal string. user_id is read without a login check.
        Map map = new HashMap();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("book_id", bookId);
        map.put("type", "" + type);
        HttpServiceUtil.getDataReturnResult(map, "https://api.example", "/recordBookDownFile", listener);
    }
}
