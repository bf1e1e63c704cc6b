/*
 * Builds the request for the daily exercise questions of a given day, sending the user id, the
 * day, and the year and course selection saved through SPUtil.
 */
package com.zaldatra.wskj.request;

import com.zaldatra.wskj.bean.DayExerciseQuestionBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:每日一练
 */
public class DayExerciseRequest {

    /**
     * 每日一练答题
     */
    public static void getDayExerciseQuestion(String day, final OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("time", day);
        // This endpoint's key is courses_id, not course_id as in the other request classes.
        map.put("courses_id", SPUtil.getShareIntData("STUDY_TYPE_SELECT_ID")+"");
        map.put("year", SPUtil.getShareStringData("STUDY_YEARS_SELECT"));
        HttpServiceUtil.getDataReturnObject(map, "/getAppDayTopic", DayExerciseQuestionBean.class, listener);
    }

}
