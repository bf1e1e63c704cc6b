/*
 * Fetches the admin question summary and filtered admin question lists for the subject chosen in
 * TextualConfig. getSubject builds the shared base of user, kind and course ids, and each request
 * adds its own filters before sending.
 */
package com.zaldatra.wskj.request;

import android.text.TextUtils;

import com.zaldatra.wskj.bean.AskListBean;
import com.zaldatra.wskj.bean.AskReplyHomeTotalBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class AskReplyHomeRequest {


    /**
     * Returns a new HashMap on each call, so getAdminAskList can add keys without touching another
     * request's map.
     */
    private static Map<String, String> getSubject() {
        Map<String, String> data = new HashMap<>();
        data.put("user_id", UserBean.getInstance().user_id);
        data.put("kind_id", TextualConfig.getKindId());
        data.put("course_id", TextualConfig.getCourseId());
        return data;
    }

    public static void getAdminAsk(OnHttpServiceListener listener) {
        HttpServiceUtil.getDataReturnObject(getSubject(), "/getAdminAsk", AskReplyHomeTotalBean.class, listener);
    }

    public static void getAdminAskList(int catId, int status, String keyword, String bookId, String chapterId, int page, OnHttpServiceListener listener) {
        Map<String, String> data = getSubject();
        data.put("content_id", catId + "");

        // A status of 0 or less sends no is_status, which leaves the list unfiltered by status.
        if (status > 0) {
            data.put("is_status", status + "");
        }

        if (!TextUtils.isEmpty(keyword)) {
            data.put("keyword", keyword);
        }

        // "-1" is treated like an empty book id, so no book_id is sent for it.
        if (!TextUtils.isEmpty(bookId) && !"-1".equals(bookId)) {
            data.put("book_id", bookId);
        }

        if (!TextUtils.isEmpty(chapterId)) {
            data.put("chapter_id", chapterId);
        }

        data.put("page", page + "");
        HttpServiceUtil.getDataReturnObject(data, "/getAdminAskList", AskListBean.class, listener);
    }

}
