/*
 * Sends collect-state changes for a question or a note; both methods hand the raw result to the
 * listener rather than a parsed bean.
 */
package com.zaldatra.wskj.brushquestions.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class BQCollectRequest {

    /**
     * Builds a fresh map with the current user's id and the given kind and course ids, unlike
     * noteCollect, which starts from the subject map; topic_id and status are sent as decimal
     * text.
     */
    public static void questionCollect(String kind_id, String course_id, int topic_id, int status, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("kind_id", kind_id);
        map.put("course_id", course_id);
        map.put("topic_id", "" + topic_id);
        map.put("status", "" + status);
        HttpServiceUtil.getDataReturnResult(map, "https://api.questionbank.example", "/userTopicCollect", listener);
    }

    /**
     * The note id and its status are added to the subject map as decimal text.
     */
    public static void noteCollect(int note_id, int note_status, OnHttpServiceListener listener) {
        Map<String, String> map = BrushQuestionsConfig.getSubjectMap();
        map.put("note_id", "" + note_id);
        map.put("note_status", "" + note_status);
        HttpServiceUtil.getDataReturnResult(map, "https://api.questionbank.example", "/uploadUserNoteCollect", listener);
    }
}
