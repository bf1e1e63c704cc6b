/*
 * Sends the question-answering requests: the course list, a searchable question list, posting an
 * answer with images, and one topic's detail. Optional filters follow one rule: a negative int or
 * an empty string leaves its key out of the map. Answers hand the new image list to
 * HttpServiceUtil apart from the map, while earlier images travel as a string field.
 */
package com.zaldatra.wskj.request;

import android.text.TextUtils;

import com.zaldatra.wskj.bean.AskListBean;
import com.zaldatra.wskj.bean.AskReplyCourseBean;
import com.zaldatra.wskj.bean.QuestionItemBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskReplyRequest {
    public static void getAskReplyCourse(OnHttpServiceListener listener) {
        // No parameters are sent, because the map argument is null.
        HttpServiceUtil.getDataReturnObject(null, "/askCourses", AskReplyCourseBean.class, listener);
    }

    public static void getAskReplyListData(int page, int courseId, int contentId, String name,
                                           String keyword, int status, int isOverTime,
                                           OnHttpServiceListener listener) {
        Map<String, String> datas = new HashMap<>();
        datas.put("page", page + "");
        datas.put("course_id", courseId + "");
        datas.put("content_id", contentId + "");
        if (!TextUtils.isEmpty(name)) {
            datas.put("name", name);
        }
        if (!TextUtils.isEmpty(keyword)) {
            // The search keyword is sent under the key title, not keyword.
            datas.put("title", keyword);
        }
        // Here 0 is a real filter value and only negative numbers mean no filter, so -1 skips
        // is_status while 0 sends "0".
        if (status >= 0) {
            datas.put("is_status", status + "");
        }
        if (isOverTime >= 0) {
            datas.put("type_id", isOverTime + "");
        }
        HttpServiceUtil.getDataReturnObject(datas, "/askSearch", AskListBean.class, listener);
    }

    public static void askReplyAnswer(int id,
                                      int contentId,
                                      String content,
                                      int is_stop,
                                      int showTip,
                                      int isGood,
                                      List<String> images,
                                      String oldImages,
                                      OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);

        map.put("content_id", contentId + "");
        map.put("ask_id", id + "");
        map.put("answer", content);
        // Each of these three flags is optional: -1 omits it, while 0 and 1 are sent as "0" and
        // "1".
        if (is_stop >= 0) {
            map.put("is_stop", is_stop + "");
        }

        if (showTip >= 0) {
            map.put("is_show", showTip + "");
        }

        if (isGood >= 0) {
            map.put("isgood", isGood + "");
        }

        // Existing image references go as one string in answer_imgs, and new images go in the
        // images list passed below.
        if (!TextUtils.isEmpty(oldImages)) {
            map.put("answer_imgs", oldImages);
        }

        HttpServiceUtil.getDataReturnResult(map, images, "/addAskAnswer", listener);
    }

    public static void getSourseQuestion(int topicId, OnHttpServiceListener listener) {
        Map<String, String> data = new HashMap<>();
        data.put("user_id", UserBean.getInstance().user_id);
        data.put("topic_id",  topicId + "");
        HttpServiceUtil.getDataReturnObject(data, "/getTopicDetail", QuestionItemBean.class, listener);
    }
}
