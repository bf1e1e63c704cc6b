/*
 * Sends question-and-answer list requests and parses each reply into BQAskTotalBean for the
 * listener.
 */
package com.zaldatra.wskj.brushquestions.request;

import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.bean.BQAskTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.Map;

public class BQAskRequest {

    /**
     * The endpoint comes from apiName; type is sent under the isask key and page as decimal text,
     * so page 2 sends "2".
     */
    public static void getAskList(int page, int type, String search_title, String apiName, OnHttpServiceListener listener) {
        Map<String, String> map = BrushQuestionsConfig.getSubjectMap();
        map.put("page", "" + page);
        map.put("isask", "" + type);
        map.put("search_title", search_title);
        HttpServiceUtil.getDataReturnObject(map, "https://api.questionbank.example", apiName, BQAskTotalBean.class, listener);
    }

    /**
     * Writes topic_id, page and limit into the caller's own map, so that map still holds them
     * after the call and any same-named keys are overwritten.
     */
    public static void getAskByTopic(Map<String, String> map, int page, int limit, int topicId, OnHttpServiceListener listener) {
        map.put("topic_id", "" + topicId);
        map.put("page", "" + page);
        map.put("limit", "" + limit);
        HttpServiceUtil.getDataReturnObject(map, "https://api.questionbank.example", "/getUserTopicAskTab1V1", BQAskTotalBean.class, listener);
    }
}
