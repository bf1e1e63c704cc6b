/*
 * Static request helpers for the book-scan screens. Each builds a parameter map and passes it to
 * HttpServiceUtil together with the same base URL, an endpoint path and the class to parse into;
 * the result comes back through the supplied listener. Every method adds user_id only when
 * HomeLoginUtils reports a logged-in user. All of them return single objects except getBookFiles,
 * which parses a list.
 */
package com.zaldatra.wskj.function.bookscan.request;

import android.text.TextUtils;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.commodity.bean.BookDetailBean;
import com.zaldatra.wskj.function.bookscan.bean.BookScanTotalBean;
import com.zaldatra.wskj.function.bookscan.bean.BookScanTypeBean;
import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookScanRequest {

    /**
     * 获取本书籍--扫码类型
     */
    public static void getBookInfoType(String book_id, OnHttpServiceListener<BookScanTypeBean> onHttpServiceListener) {
        Map<String, Object> postParams = new HashMap<>();
        // Anonymous users get no user_id key at all, rather than an empty value.
        if (HomeLoginUtils.isLoginNoSkip()) {//判断是否登录
            postParams.put("user_id", UserBean.getInstance().user_id);
        }
        postParams.put("book_id", book_id);
        HttpServiceUtil.getDataReturnObjectNew(postParams, "https://api.bookscan.example", "/api/v1/getBookInfoType", BookScanTypeBean.class, onHttpServiceListener);
    }

    /**
     * 请求普通书籍详情
     */
    public static void getPlanBookDetail(OnHttpServiceListener<BookScanTotalBean> onHttpServiceListener) {
        // Sends no book id, only the optional user_id.
        Map<String, Object> postParams = new HashMap<>();
        if (HomeLoginUtils.isLoginNoSkip()) {//判断是否登录
            postParams.put("user_id", UserBean.getInstance().user_id);
        }
        HttpServiceUtil.getDataReturnObjectNew(postParams, "https://api.bookscan.example", "/api/v1/bookDesc", BookScanTotalBean.class, onHttpServiceListener);
    }

    /**
     * 判断类型之后 -- 对指定扫码类型进行特殊请求
     *
     * @param book_id 书籍book_id
     * @param pbcode  扫码类型
     */
    public static void getSpecialBookDetail(String book_id, String pbcode, OnHttpServiceListener<BookScanTotalBean> onHttpServiceListener) {
        Map<String, Object> postParams = new HashMap<>();
        if (HomeLoginUtils.isLoginNoSkip()) {//判断是否登录
            postParams.put("user_id", UserBean.getInstance().user_id);
        }
        postParams.put("book_id", book_id);
        // pbcode is put into the map even when it is null or empty; it only affects which endpoint
        // is chosen below.
        postParams.put("pbcode", pbcode);
        // A non-empty pbcode selects V3; otherwise V2 is used. For example, pbcode "abc" goes to
        // bookInfoV3, and "" or null goes to bookInfoV2.
        String url = !TextUtils.isEmpty(pbcode) ? "/api/v1/bookInfoV3" : "/api/v1/bookInfoV2";//有pbcode时用V3接口
        HttpServiceUtil.getDataReturnObjectNew(postParams, "https://api.bookscan.example", url, BookScanTotalBean.class, onHttpServiceListener);
    }


    /**
     * 扫码 根据扫码类型不同 - 进行请求
     *
     * @param book_id
     * @param tag_id
     */
    public static void getBookDetail(String book_id, int tag_id, OnHttpServiceListener<BookScanTotalBean> onHttpServiceListener) {
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("book_id", book_id);
        // 0 stands for "no scan type", so the key is left out instead of being sent as 0.
        if (tag_id != 0) {//有扫码类型就增加字段
            postParams.put("tag_id", tag_id);
        }
        if (HomeLoginUtils.isLoginNoSkip()) {//判断是否登录
            postParams.put("user_id", UserBean.getInstance().user_id);
        }
        HttpServiceUtil.getDataReturnObjectNew(postParams, "https://api.bookscan.example", "/api/v1/bookInfo", BookScanTotalBean.class, onHttpServiceListener);
    }

    /**
     * 获取书籍详情--传wk_id
     */
    public static void getBookWks(String wk_id, OnHttpServiceListener<BookDetailBean> onHttpServiceListener) {
        Map<String, Object> postParams = new HashMap<>();
        // Looks the book up by wk_id rather than book_id, and parses the result as a full
        // BookDetailBean.
        postParams.put("wk_id", wk_id);
        if (HomeLoginUtils.isLoginNoSkip()) {//判断是否登录
            postParams.put("user_id", UserBean.getInstance().user_id);
        }
        HttpServiceUtil.getDataReturnObjectNew(postParams, "https://api.bookscan.example", "/api/v1/bookWks", BookDetailBean.class, onHttpServiceListener);
    }

    /**
     * 根据df_id（图书ID） 获取图书下推荐视频和文件
     */
    public static void getBookFiles(String df_id, String para50_id, OnHttpServiceListener<List<FileListBean.FileBean>> onHttpServiceListener) {
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("df_id", df_id);
        // para50_id is sent as given, even when it is null.
        postParams.put("para50_id", para50_id);
        if (HomeLoginUtils.isLoginNoSkip()) {//判断是否登录
            postParams.put("user_id", UserBean.getInstance().user_id);
        }
        // Uses the array variant, so the listener receives a List of FileBean rather than a single
        // object.
        HttpServiceUtil.getDataReturnArrayNew(postParams, "https://api.bookscan.example", "/api/v1/bookFiles", FileListBean.FileBean.class, onHttpServiceListener);
    }


}
