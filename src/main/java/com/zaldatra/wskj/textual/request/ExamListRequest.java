/*
 * Builds requests for exam lists on the course server. It can fetch the paper-building tabs, the
 * topic sets for a course, or a kind's course list. The last one picks its endpoint from appsetId.
 * Each method puts its parameters in a map and passes them with a response class to
 * HttpServiceUtil, and the caller's listener gets the parsed result.
 */
package com.zaldatra.wskj.textual.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQHistoryExamTotalBean;
import com.zaldatra.wskj.brushquestions.bean.ExamBaseBean;
import com.zaldatra.wskj.textual.bean.GeneratingPaperTotalBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取考试列表的接口
 */
public class ExamListRequest {

    /**
     * 获取组卷的tab
     *
     * @param kindId    kindId
     * @param courseId  courseId
     * @param listener  listener
     */
    public static void getGroupTypeTab(String kindId, String courseId, OnHttpServiceListener<GeneratingPaperTotalBean> listener) {
        String path = "/getGroupPaperTab1V1";

        Map<String, String> nv = new HashMap<>();
        // user_id is included only when a user is logged in.
        if (HomeLoginUtils.isLoginNoSkip()) {
            nv.put("user_id", UserBean.getInstance().user_id);
        }
        nv.put("kind_id", kindId);
        nv.put("course_id", courseId);

        HttpServiceUtil.getDataReturnObject(nv, "https://app.courses.example", path, GeneratingPaperTotalBean.class, listener);
    }

    /**
     * 获取历年真题、模拟试题、专项练习
     *
     * @param kindId    kindId
     * @param courseId  courseId
     * @param appsetId  appsetId
     * @param listener  listener
     */
    public static void getTopicsSetInfos(String kindId, String courseId, int appsetId, final OnHttpServiceListener<BQHistoryExamTotalBean> listener) {
        String path = "/getTopicSetInfos";

        Map<String, String> nv = new HashMap<>();
        // Unlike getGroupTypeTab, user_id is sent whether or not a user is logged in.
        nv.put("user_id", UserBean.getInstance().user_id);
        nv.put("kind_id", kindId);
        nv.put("course_id", courseId);
        nv.put("appset_id", appsetId + "");

        HttpServiceUtil.getDataReturnObject(nv, "https://app.courses.example", path, BQHistoryExamTotalBean.class, listener);

    }

    /**
     * 获取历年真题、模拟试题、专项练习
     *
     * @param kindId    kindId
     * @param appsetId  appsetId
     * @param listener  listener
     */
    public static void getCourses(String kindId, int appsetId, final OnHttpServiceListener<ExamBaseBean> listener) {
        // For example, appsetId 346 uses "/getSpecialTab1V2", 345 uses "/getChapterKmTab1V1", and
        // any other value keeps "/getTopicSetInfos".
        String path = "/getTopicSetInfos";
        if (appsetId == 346) {
            path = "/getSpecialTab1V2";
        } else if (appsetId == 345) {
            path = "/getChapterKmTab1V1";
        }

        // No course_id is sent here, only kind and appset ids.
        Map<String, String> nv = new HashMap<>();
        nv.put("user_id", UserBean.getInstance().user_id);
        nv.put("kind_id", kindId);
        nv.put("appset_id", appsetId + "");

        HttpServiceUtil.getDataReturnObject(nv, "https://app.courses.example", path, ExamBaseBean.class, listener);

    }
}
