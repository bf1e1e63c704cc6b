/*
 * Builds and sends the cloud school exam requests: paging the exam and score lists, loading
 * practice and real exam papers, and reporting screen switches, exits, per-question answers and
 * the final paper submission. Each method fills a string map of form fields and hands it to
 * HttpServiceUtil. List and paper calls ask for a parsed bean, while the recording calls take only
 * a raw result. The answer methods turn the answers into nested maps through
 * BQQuestionReportRequest and send them as one JSON string in answer_list. Several methods write
 * into a map owned by the caller or the bean instead of a new one.
 */
package com.zaldatra.wskj.cloud_school.request;

import com.google.gson.Gson;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionSubmitBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.brushquestions.request.BQQuestionReportRequest;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.cloud_school.bean.CSExamListTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 校园云练习考试考试
 */
public class CSExamRequest {

    /**
     * 获取考试列表
     * @param page 当前页
     */
    public static void getExamList(int page, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", UserBean.getInstance().user_id);
        // The school comes from CloudSchoolConfig, not from a parameter, so the list follows
        // whichever school is set there at call time.
        map.put("partner_id", CloudSchoolConfig.getSchoolId());
        map.put("page", page+"");

        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getUserExamPaperTab1V1", CSExamListTotalBean.class, listener);
    }

    /**
     * 获取试卷
     * @param partner_id
     * @param course_id
     * @param exam_id
     * @param paper_id
     * @param listener
     */
    public static void getExamPaper(String partner_id, String course_id, String exam_id, String paper_id, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("partner_id", partner_id);
        map.put("course_id", course_id);
        map.put("exam_id", exam_id);
        map.put("paper_id", paper_id);

        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getExamPaperTopicTab1V1", BQQuestionTotalBean.class, listener);
    }

    /**
     * 记录切屏次数
     * @param partner_id
     * @param course_id
     * @param exam_id
     * @param paper_id
     * @param listener
     */
    public static void recordExamCutCounts(String partner_id, String course_id, String exam_id, String paper_id, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("partner_id", partner_id);
        map.put("course_id", course_id);
        map.put("exam_id", exam_id);
        map.put("paper_id", paper_id);

        // Delegates so that callers already holding a prepared field map can send the same report
        // directly.
        recordExamCutCounts(map, listener);
    }

    /**
     * 记录切屏次数
     * @param map
     * @param listener
     */
    public static void recordExamCutCounts(Map<String, String> map, OnHttpServiceListener listener) {
        // Sends the map as given and adds no user_id, so a caller of this overload must put it in
        // the map first.
        HttpServiceUtil.getDataReturnResult(map, "https://app.example", "/recordUserCutCountsTab1V1", listener);
    }

    /**
     * 获取真实考试试卷
     * @param partner_id
     * @param course_id
     * @param exam_id
     * @param paper_id
     * @param listener
     */
    public static void getTestPaper(String partner_id, String course_id, String exam_id, String paper_id, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("partner_id", partner_id);
        map.put("course_id", course_id);
        map.put("exam_id", exam_id);
        map.put("paper_id", paper_id);

        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getZcExamPaperTopicTab1V1", BQQuestionTotalBean.class, listener);
    }

    /**
     * 记录退出
     * @param map
     * @param uselong
     */
    public static void recordStopCounts(Map<String, String> map, int uselong) {
        // Writes user_id and uselong into the caller's map, so those entries stay in it after the
        // call. No listener is passed, so the caller gets no reply.
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("uselong", uselong+"");
        HttpServiceUtil.getDataReturnResult(map, "https://app.example", "/recordStopcountsTab1V1", null);
    }

    /**
     * 记录答题
     * @param map
     * @param question
     * @param uselong
     * @param listener
     */
    public static void recordTopicAnswer(Map<String, String> map, BQQuestionTotalBean bean, BQQuestionTypeBean.BQQuestionBean question, int uselong, OnHttpServiceListener listener) {
        // Collects only this question's answers, with Integer keys at the outer level, whereas the
        // other overload passes the whole total bean to getAnswerMap.
        Map<Integer, Map<String, Map<String, BQQuestionSubmitBean>>> subans = BQQuestionReportRequest.getAProblemAnswerMap(question);
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("topic_id", question.topic_id+"");
        // is_play is 1 when the question has is_play 1 or a positive currentPosition, or when its
        // first sub-question passes either test; later sub-questions are not checked. Example: the
        // question has is_play 0 and currentPosition 0, topic_sub.get(0).currentPosition is 12, so
        // "1" is sent. With a null or empty topic_sub the result comes only from the question's
        // own values.
        map.put("is_play", ((question.is_play == 1 || question.currentPosition > 0 || ((question.topic_sub != null && question.topic_sub.size() > 0) && (question.topic_sub.get(0).is_play == 1 || question.topic_sub.get(0).currentPosition > 0))) ? 1 : 0)+"");
        map.put("uselong", uselong+"");
        map.put("answer_list", new Gson().toJson(subans));

        HttpServiceUtil.getDataReturnResult(map, "https://app.example", "/recordTopicAnswerTab1V1", listener);
    }

    /**
     * 记录题目做题情况
     *
     * @param bean
     * @param question
     */
    public static void recordTopicAnswer(BQQuestionTotalBean bean, BQQuestionTypeBean.BQQuestionBean question, int uselong, OnHttpServiceListener listener) {
        Map<String, Map<String, Map<String, BQQuestionSubmitBean>>> map = BQQuestionReportRequest.getAnswerMap(bean);
        // This is the bean's own map, not a copy, so user_id, topic_id, uselong and answer_list
        // remain on bean.selfDefineBean.selfWordMap after the call.
        Map<String, String> selfDefineMap = bean.selfDefineBean.selfWordMap;
        selfDefineMap.put("user_id", UserBean.getInstance().user_id);
        selfDefineMap.put("topic_id", question.topic_id + "");
        selfDefineMap.put("uselong", uselong+"");
        selfDefineMap.put("answer_list", new Gson().toJson(map));

        HttpServiceUtil.getDataReturnResult(selfDefineMap, "https://app.example", "/recordTopicAnswerTab1V1", listener);
    }

    /**
     * 提交试卷
     * @param bean
     * @param uselong
     * @param is_cut 是否切屏退出（0：否，1：是）
     * @param listener
     */
    public static void submitPaper(BQQuestionTotalBean bean, int uselong, int is_cut, OnHttpServiceListener listener) {
        // Normal submission: is_init stays false, so no is_init field is sent.
        submitPaper(bean, false, uselong, is_cut, listener);
    }

    /**
     * 提交试卷
     * @param bean
     * @param is_init 是否退出（true：是，false：否）
     * @param uselong
     * @param is_cut 是否切屏退出（0：否，1：是）
     * @param listener
     */
    public static void submitPaper(BQQuestionTotalBean bean, boolean is_init, int uselong, int is_cut, OnHttpServiceListener listener) {
        Map<String, Map<String, Map<String, BQQuestionSubmitBean>>> map = BQQuestionReportRequest.getAnswerMap(bean);
        Map<String, String> selfDefineMap = new HashMap<String, String>();
        // A new map takes a copy of the bean's fields, so unlike the bean-based recordTopicAnswer
        // the added keys do not change selfWordMap.
        selfDefineMap.putAll(bean.selfDefineBean.selfWordMap);
        selfDefineMap.put("user_id", UserBean.getInstance().user_id);
        selfDefineMap.put("uselong", uselong+"");
        selfDefineMap.put("answer_list", new Gson().toJson(map));
        selfDefineMap.put("is_cut", is_cut+"");
        // is_init is only ever sent as "1". When it is false the field is left out rather than
        // sent as "0".
        if(is_init) selfDefineMap.put("is_init", "1");

        HttpServiceUtil.getDataReturnResult(selfDefineMap, "https://app.example", "/submitTtPaperTab1V1", listener);
    }

    /**
     * 获取成绩列表
     * @param page
     */
    public static void getAchievementList(int page, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("partner_id", CloudSchoolConfig.getSchoolId());
        map.put("page", page+"");

        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getAchievementListTab1V1", CSExamListTotalBean.class, listener);
    }
}
