/*
 * Fetches the current user's book list and the course list inside one book, page by page with an
 * optional keyword. Both methods pass a full address instead of a path.
 */
package com.zaldatra.wskj.request;

import android.text.TextUtils;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.bean.WkBookListBean;
import com.zaldatra.wskj.bean.WkCourseListBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class MicolectureRequest {
    public static void getUserWkBookList(int page, String keyWord, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("page", page + "");
        // A null or empty keyword leaves the key out entirely instead of sending an empty value.
        if (!TextUtils.isEmpty(keyWord)) {
            map.put("keyword", keyWord);
        }
        HttpServiceUtil.getDataReturnObject(map, "https://app.lesson.example/getUserWkBookList", WkBookListBean.class, listener);
    }

    public static void getUserWkList(int wkId, String keyWord, int page, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        // wkId picks the book whose courses are listed and is sent as decimal text.
        map.put("wk_id", wkId + "");
        map.put("page", page + "");
        if (!TextUtils.isEmpty(keyWord)) {
            map.put("keyword", keyWord);
        }
        HttpServiceUtil.getDataReturnObject(map, "https://app.lesson.example/getUserWkList", WkCourseListBean.class, listener);
    }
}
