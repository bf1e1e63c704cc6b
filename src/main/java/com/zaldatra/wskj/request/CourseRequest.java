/*
 * Builds the network requests for course content: study homepage tabs, the user's course list,
 * lesson videos, evaluations, error reports, favourites and watch-time records. Each static method
 * fills a fresh HashMap of string parameters, usually starting with user_id from the UserBean
 * singleton and, for the two list calls, the year and course selection read through SPUtil. It
 * then hands the map, an endpoint path and the caller's listener to HttpServiceUtil. The class
 * keeps no state; its only shared inputs are UserBean and the saved selections, so these must be
 * set before a call or their current values are sent.
 */
package com.zaldatra.wskj.request;

import com.zaldatra.wskj.bean.CourseListBean;
import com.zaldatra.wskj.bean.CourseVideoBean;
import com.zaldatra.wskj.bean.StudyHomepageBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.bean.VideoErrorParasBean;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:课程联网操作
 */
public class CourseRequest {

    /**
     * 学习页面获取首页课程栏目信息
     */
    public static void getStudyHomepageData(final OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("year", SPUtil.getShareStringData("STUDY_YEARS_SELECT"));
        // The stored int becomes text by concatenation, so a saved 3 is sent as "3".
        map.put("course_id", SPUtil.getShareIntData("STUDY_TYPE_SELECT_ID") + "");
        // Passes StudyHomepageBean.class as the type for the response; getUserCourseList sends
        // these same three parameters to a different path.
        HttpServiceUtil.getDataReturnObject(map, "/getTab2V1", StudyHomepageBean.class, listener);
    }

    /**
     * 获取用户课程列表
     */
    public static void getUserCourseList(final OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("year", SPUtil.getShareStringData("STUDY_YEARS_SELECT"));
        map.put("course_id", SPUtil.getShareIntData("STUDY_TYPE_SELECT_ID") + "");
        HttpServiceUtil.getDataReturnObject(map, "/getUserCourse", CourseListBean.class, listener);
    }

    /**
     * 获取课程视频列表
     * @param vsuitId 课程套件Id
     * @param lessonId 课程Id
     */
    public static void getCourseVideoList(int vsuitId, int lessonId, final OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        // Both ids go out as decimal text, so vsuitId 12 and lessonId 305 become "12" and "305".
        map.put("vsuit_id", vsuitId + "");
        map.put("lesson_id", lessonId + "");
        HttpServiceUtil.getDataReturnObject(map, "/getLearningVideoDetail", CourseVideoBean.class, listener);
    }

    /**
     * 提交视频讲课评价
     */
    public static void submitCourseAppraise(int lessonId, int teacherId, String paras, String info,
                                            int star1, int star2, int star3, final OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("lesson_id", lessonId + "");
        map.put("teacher_id", teacherId + "");
        map.put("paras", paras);
        map.put("info", info);
        map.put("star1", star1 + "");
        map.put("star2", star2 + "");
        map.put("star3", star3 + "");
        // Uses getDataReturnResult, which takes no bean class, unlike the fetch calls above.
        HttpServiceUtil.getDataReturnResult(map, "/addVideoEvaluate", listener);
    }

    /**
     * 获取视频错误参数
     */
    public static void getVideoErrorParas(String avid, final OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        // Only the video id is sent; unlike the other calls here, no user_id is added.
        map.put("avid", avid);
        HttpServiceUtil.getDataReturnObject(map, "/getVideoErrParas", VideoErrorParasBean.class, listener);
    }

    /**
     * 提交视频错误反馈
     */
    public static void submitVideoErrorParas(int lessonId, String paras, String info, String imagePath, final OnHttpServiceListener listener) {
        // imagePath is handed to the upload call on its own and is not one of the form fields.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("lesson_id", lessonId + "");
        map.put("paras", paras);
        map.put("info", info);
        HttpServiceUtil.uploadDataImage(map, imagePath, "/addVideoErr", listener);
    }

    /**
     * 课程收藏与取消
     * @param lessonId 课时Id
     * @param isStatus 状态：0=>取消；1=>收藏
     */
    public static void courseLessonCollect(int lessonId, int isStatus, final OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("lesson_id", lessonId + "");
        // isStatus is sent as given with no range check, so a value other than 0 or 1 is passed on
        // unchanged.
        map.put("is_status", isStatus + "");
        HttpServiceUtil.getDataReturnResult(map, "/collectlesson", listener);
    }


    /**
     * 上传当前视频学习进度
     * @param lessonId 课时Id
     * @param time 区间播放时长，单位为秒
     */
    public static void videoLessonProgressUpdate(int lessonId, long time) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("lesson_id", lessonId + "");
        map.put("second", time + "");
        // The listener is null and the method takes none, so callers get no result back from this
        // progress upload.
        HttpServiceUtil.getDataReturnResult(map, "/upViodeProgress", null);
    }



    /**
     * 统计非正式用户观看的免费视频时长
     * @param videoId 视频Id
     * @param time 区间播放时长，单位为秒
     */
    public static void recordUseFreeVideoUpdate(String videoId, String title, long time, final OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        // Concatenating with an empty string turns a null videoId into the text "null" rather than
        // leaving the key out.
        map.put("video_id", videoId + "");
        map.put("time", time + "");
        map.put("title", title);
        // Unlike the other calls in this class, this one passes a full absolute address rather
        // than a path.
        HttpServiceUtil.getDataReturnResult(map, "https://app.courses.example/recordUseeFreeVideo", listener);
    }
}
