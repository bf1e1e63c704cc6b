/*
 * Fetches a page of the user's wrong questions from an endpoint the caller names and parses it
 * into BQErrorQuestionBean. The two overloads differ only in how the base parameters are built
 * before type_id and page are added.
 */
package com.zaldatra.wskj.brushquestions.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.bean.BQErrorQuestionBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

import java.util.HashMap;
import java.util.Map;

public class BQErrorQuestionRequest {

    /**
     * isString picks the base map: true uses VocationalEducationConfig.getMap(), false the
     * brush-question subject map; type_id and page are then added on top.
     */
    public static void getUserErrorTopic(boolean isString, String type_id, int page, String apiName, OnHttpServiceListener listener) {
        Map<String, String> map;
        if (isString) {
            map = VocationalEducationConfig.getMap();
        } else {
            map = BrushQuestionsConfig.getSubjectMap();
        }
        map.put("type_id", type_id);
        map.put("page", "" + page);
        HttpServiceUtil.getDataReturnObject(map, "https://api.questionbank.example", apiName, BQErrorQuestionBean.class, listener);
    }

    /**
     * Takes the kind and course ids directly and sends the current user id with them, without
     * starting from either config map.
     */
    public static void getUserErrorTopic(String kind_id, String course_id, String type_id, int page, String apiName, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("kind_id", kind_id);
        map.put("course_id", course_id);
        map.put("type_id", type_id);
        map.put("page", "" + page);
        HttpServiceUtil.getDataReturnObject(map, "https://api.questionbank.example", apiName, BQErrorQuestionBean.class, listener);
    }
}
