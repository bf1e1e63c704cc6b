/*
 * Sends lesson-level requests: collecting a lesson, rating a video or commenting on an ask,
 * posting a lesson question with images, reporting playback progress and listing a lesson's
 * questions. Each method fills a parameter map and passes it to HttpServiceUtil with a fixed path.
 * Some methods start the map from VocationalEducationConfig.getMap and others from a fresh
 * HashMap.
 */
package com.zaldatra.wskj.vocational_education.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQAskTotalBean;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VECourseRequest {

    /**
     * 收藏/取消收藏课程，isSchedule为0时is_status传1
     */
    public static void collectLesson(String kindId, String courseTabId, String vsuitId, String lessonId, int isSchedule, OnHttpServiceListener listener) {
        // Starts from an empty map, so only the fields put below are sent.
        Map<String, String> map = new HashMap<>();

        map.put("user_id", UserBean.getInstance().user_id);
        map.put("kind_id", kindId);
        map.put("course_id", courseTabId);
        map.put("lesson_id", lessonId);
        map.put("vsuit_id", vsuitId);
        // Inverted flag: isSchedule 0 sends is_status "1", and any other value, such as 2, sends
        // "0".
        map.put("is_status", isSchedule == 0 ? "1" : "0");


        HttpServiceUtil.getDataReturnResult(map, "https://app.example", "/appcollectlesson", listener);
    }

    /**
     * 添加视频评论
     */
    public static void addAppVideoAppraise(boolean isAsk, String vsuitId, String lessonId, String teacherId, int contentId, String paras, String info, int star1, int star2, int star3, OnHttpServiceListener listener) {
        Map<String, String> map = VocationalEducationConfig.getMap();

        String path;
        // When isAsk is true, the lessonId and teacherId parameters are reused as ask_id and op_id
        // for an ask comment. Only this branch sends contentId.
        if (isAsk) {
            map.put("ask_id", lessonId);
            map.put("op_id", teacherId);
            map.put("content_id", contentId + "");
            path = "/commentAppAsk";
        } else {
            map.put("lesson_id", lessonId);
            map.put("teacher_id", teacherId);
            path = "/addAppVideoEvaluate";
        }
        // These fields are sent in both branches; the three star ratings go as decimal strings.
        map.put("vsuit_id", vsuitId);
        map.put("paras", paras);
        map.put("info", info);
        map.put("star1", "" + star1);
        map.put("star2", "" + star2);
        map.put("star3", "" + star3);

        HttpServiceUtil.getDataReturnResult(map, "https://app.example", path, listener);
    }

    /**
     * 发布课程提问
     */
    public static void addAppCurAsk(String vsuite_id, String lessonId, String info, List<String> imgPaths, String kindTabId, String courseTabId, String examYear, OnHttpServiceListener listener) {
        Map<String, String> map = VocationalEducationConfig.getMap();

        // user_id is added only while the stored IS_LOGIN flag is true.
        if (SPUtil.getShareBooleanData("IS_LOGIN")) {
            map.put("user_id", UserBean.getInstance().user_id);
        }

        map.put("kind_id", kindTabId);
        map.put("course_id", courseTabId);
        map.put("year",examYear);

        map.put("vsuit_id", vsuite_id);
        map.put("lesson_id", lessonId);
        map.put("info", info);

        // This getDataReturnResult overload also receives the image path list alongside the map.
        HttpServiceUtil.getDataReturnResult(map, imgPaths, "https://app.example", "/addCurAsk",listener);
    }

    /**
     * 更新课程播放位置
     */
    public static void videoLessonProgressUpdate(String lessonId, long second) {
        Map<String, String> map = new HashMap<>();

        map.put("user_id", UserBean.getInstance().user_id);
        map.put("lesson_id", lessonId);
        map.put("second", second + "");

        // The method takes no listener and passes null, so callers learn nothing about the outcome
        // of the update.
        HttpServiceUtil.getDataReturnResult(map, "https://app.example", "/upViodeProgress", null);
    }

    /**
     * 获取课程提问列表
     */
    public static void getAppLessonAsk(String vsuite_id, String lessonId, int page, String kindTabId, String courseTabId, String examYear, OnHttpServiceListener listener) {
        Map<String, String> map = VocationalEducationConfig.getMap();

        // Same login guard as addAppCurAsk. The page value selects which page of the lesson's
        // questions comes back as BQAskTotalBean.
        if (SPUtil.getShareBooleanData("IS_LOGIN")) {
            map.put("user_id", UserBean.getInstance().user_id);
        }
        map.put("vsuit_id", vsuite_id);

        map.put("kind_id", kindTabId);
        map.put("course_id", courseTabId);
        map.put("year",examYear);

        map.put("lesson_id", lessonId);
        map.put("page", page + "");

        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getAppLessongAsk", BQAskTotalBean.class, listener);
    }
}
