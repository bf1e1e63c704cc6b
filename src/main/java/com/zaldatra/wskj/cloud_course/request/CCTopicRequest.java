/*
 * Fetches a course's question list and the user's answer results for one paper. Both methods build
 * the same parameters: the current user's id, the course id and the paper id. When isSchool is
 * true, they add partner_id from CloudSchoolConfig and use a school path. Both pass
 * BQQuestionTotalBean with the callback to HttpServiceUtil.getDataReturnObject; only the endpoint
 * paths differ.
 */
package com.zaldatra.wskj.cloud_course.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程 快问接口
 */
public class CCTopicRequest {

    /**
     * 获取题目列表
     *
     * @param isSchool       是否学校版
     * @param courseId       courseId
     * @param paperId        试卷ID
     * @param callBack       回调
     */
    public static void getMoocTopicList(boolean isSchool, String courseId, int paperId, OnHttpServiceListener callBack) {
        Map params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("course_id", courseId);
        // paperId is an int sent as text, so 42 becomes "42", and 0 is sent as "0".
        params.put("paper_id", "" + paperId);
        String request;
        if (isSchool) {
            params.put("partner_id", CloudSchoolConfig.getSchoolId());
            request = "/getSchoolMoTopicsTab1V1";
        } else {
            request = "/getMoTopicListTab1V1";
        }
        HttpServiceUtil.getDataReturnObject(params, "https://api.example",
                request, BQQuestionTotalBean.class, callBack);
    }

    /**
     * 获取用户答案提交情况
     *
     * @param isSchool       是否学校版
     * @param courseId       courseId
     * @param paperId        试卷ID
     * @param callBack       回调
     */
    public static void getMoocTopicResultList(boolean isSchool, String courseId, int paperId, OnHttpServiceListener callBack) {
        Map params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("course_id", courseId);
        params.put("paper_id", "" + paperId);
        String request;
        // Result requests use their own school and non-school paths, separate from the list paths
        // above.
        if (isSchool) {
            params.put("partner_id", CloudSchoolConfig.getSchoolId());
            request = "/getSchoolMoTopicResTab1V1";
        } else {
            request = "/getMoUserPaperResTab1V1";
        }
        HttpServiceUtil.getDataReturnObject(params, "https://api.example",
                request, BQQuestionTotalBean.class, callBack);
    }

}
