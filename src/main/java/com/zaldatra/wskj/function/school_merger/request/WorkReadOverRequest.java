/*
 * Sends homework marking and management requests to the /school/admin paths. None of them reads
 * SchoolMergerConfig. The paper and marking calls take partnercode from the caller, while
 * workDelay and getWorkStudentList send none. Results come back as typed beans, as lists, or
 * through raw listeners, depending on the HttpServiceUtil variant used.
 */
package com.zaldatra.wskj.function.school_merger.request;

import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.function.school_merger.bean.WorkStudentListTotalBean;
import com.zaldatra.wskj.function.school_merger.bean.WorkTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkReadOverRequest {
    /**
     * Moves a homework's end time. endDate is sent unchanged as enddate, and the response is
     * parsed into a single WorkBean.
     */
    public static void workDelay(String course_id, String hw_id, String endDate, OnHttpServiceListener<WorkTotalBean.WorkBean> listener) {
        Map<String, Object> keyValueMap = new HashMap<>();
        keyValueMap.put("course_id", course_id);
        keyValueMap.put("hw_id", hw_id);
        keyValueMap.put("enddate", endDate);

        HttpServiceUtil.getDataReturnObjectNew(keyValueMap, "https://php.coursehost.example", "/school/admin/hw/updateEndTime", HttpServiceUtil.RequestEnum.post, WorkTotalBean.WorkBean.class, listener);
    }

    /**
     * Lists students for one homework with a GET. Only page is sent, with no limit parameter.
     */
    public static void getWorkStudentList(int page, String course_id, String hw_id, OnHttpServiceListener<WorkStudentListTotalBean> listener) {
        Map<String, Object> keyValueMap = new HashMap<>();
        keyValueMap.put("page", page);
        keyValueMap.put("course_id", course_id);
        keyValueMap.put("hw_id", hw_id);

        HttpServiceUtil.getDataReturnObjectNew(keyValueMap, "https://php.coursehost.example", "/school/admin/hw/users", HttpServiceUtil.RequestEnum.get, WorkStudentListTotalBean.class, listener);
    }

    public static void getTopics(String partnercode, String course_id, String paper_id, OnHttpServiceListener<List<BQQuestionTypeBean>> listener) {
        Map<String, Object> keyValueMap = new HashMap<>();
        keyValueMap.put("partnercode", partnercode);
        keyValueMap.put("course_id", course_id);
        keyValueMap.put("paper_id", paper_id);
        // type is always sent as the fixed string "tt" for this request.
        keyValueMap.put("type", "tt");

        HttpServiceUtil.getDataReturnArrayNew(keyValueMap, "https://php.coursehost.example", "/school/admin/paper/papertopic", HttpServiceUtil.RequestEnum.post, BQQuestionTypeBean.class, listener);
    }

    /**
     * Saves a hand-entered score for one sub-question. score and handScore are sent as strings
     * under score and handscore, and the reply goes to a raw listener through the data variant of
     * the call.
     */
    public static void handTopicScore(String partnercode, String hw_id, String paper_id, String topic_id, String sub_id, String score, String handScore, OnHttpServiceListener listener) {
        Map<String, Object> keyValueMap = new HashMap<>();
        keyValueMap.put("partnercode", partnercode);
        keyValueMap.put("hw_id", hw_id);
        keyValueMap.put("paper_id", paper_id);
        keyValueMap.put("topic_id", topic_id);
        keyValueMap.put("sub_id", sub_id);
        keyValueMap.put("score", score);
        keyValueMap.put("handscore", handScore);

        HttpServiceUtil.getDataReturnDataNew(keyValueMap, "https://php.coursehost.example", "/school/admin/marking/handScore", HttpServiceUtil.RequestEnum.post, listener);
    }

    /**
     * Marks the whole paper for one homework. Unlike the other result calls in these files, this
     * one passes an explicit POST method.
     */
    public static void handTopicAll(String partnercode, String hw_id, String paper_id, OnHttpServiceListener listener) {
        Map<String, Object> keyValueMap = new HashMap<>();
        keyValueMap.put("partnercode", partnercode);
        keyValueMap.put("hw_id", hw_id);
        keyValueMap.put("paper_id", paper_id);

        HttpServiceUtil.getDataReturnResultNew(keyValueMap, "https://php.coursehost.example", "/school/admin/marking/markUser", HttpServiceUtil.RequestEnum.post, listener);
    }
}
