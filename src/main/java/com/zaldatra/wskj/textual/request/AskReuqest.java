package com.zaldatra.wskj.textual.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQAskTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 问答接口
 */
public class AskReuqest {

    /**
     * 获取问答数据
     *
     * @param page     page
     * @param kindId   kindId
     * @param courseId courseId
     * @param isAnswer isAnswer
     * @param listener listener
     */
    public static void getUserCourseTopicAskTab(int page, String kindId, String courseId, String isAnswer, String keywords, String path, OnHttpServiceListener<BQAskTotalBean> listener) {

        // Page size defaults to 10.
        getUserCourseTopicAskTab(page, kindId, courseId, isAnswer, keywords, 10, path, listener);
    }

    /**
     * 获取问答数据
     *
     * @param page     page
     * @param kindId   kindId
     * @param courseId courseId
     * @param isAnswer isAnswer
     * @param listener listener
     */
    public static void getUserCourseTopicAskTab(int page, String kindId, String courseId, String isAnswer, String keywords, int pageSize, String path, OnHttpServiceListener<BQAskTotalBean> listener) {
        // user_id is always sent. keyword and is_answer are passed through unchanged, even when
        // null.
        Map<String, String> nv = new HashMap<>();
        nv.put("user_id", UserBean.getInstance().user_id);
        nv.put("kind_id", kindId);
        nv.put("course_id", courseId);
        nv.put("is_answer", isAnswer);
        nv.put("keyword", keywords);
        // page and limit are sent as decimal strings.
        nv.put("page", page + "");
        nv.put("limit", pageSize + "");
        HttpServiceUtil.getDataReturnObject(nv, "https://app.courses.example", path, BQAskTotalBean.class, listener);
    }
}
