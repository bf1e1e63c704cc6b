/*
 * Fetches the user's question bank: a paged list of courses and the detail of one course, each
 * parsed into its bean and passed to the listener.
 */
package com.zaldatra.wskj.function.revisiontwo.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.revisiontwo.bean.QuestionBankTotalBean;
import com.zaldatra.wskj.textual.bean.ExamBankBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * [描述]学习题库接口
 */
public class LearningQuestionBankRequest {

    public static void getLearningQuestionBankList(int page, String keyword, OnHttpServiceListener<QuestionBankTotalBean> listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("user_id", UserBean.getInstance().user_id);
        param.put("keyword", keyword);
        param.put("page", page);
        // Page size is fixed at 20 per request; the caller only moves the page number.
        param.put("limit", 20);
        HttpServiceUtil.getDataReturnObjectNew(param, "https://app.studyapp.example", "/kztopicCourse",
                HttpServiceUtil.RequestEnum.get, QuestionBankTotalBean.class, listener);
    }

    /**
     * [获取我的题库详情]
     *
     * @param user_course_topic_id
     * @param course_id
     * @param listener
     */
    public static void getLearningQuestionBankDetail(String user_course_topic_id, String course_id,
                                                     OnHttpServiceListener<ExamBankBean> listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("user_id", UserBean.getInstance().user_id);
        // The detail call is a POST and sends user_course_topic_id under the key kind_id,
        // alongside course_id.
        param.put("kind_id", user_course_topic_id);
        param.put("course_id", course_id);
        HttpServiceUtil.getDataReturnObjectNew(param, "https://app.studyapp.example", "/getUserStydyTopicTab1V1",
                HttpServiceUtil.RequestEnum.post, ExamBankBean.class, listener);
    }
}
