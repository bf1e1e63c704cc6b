/*
 * Fetches a user's study progress and reports study time and file downloads for a lesson.
 * getUserStudyIndex and getNewUserStudyIndex pass a result bean class and the callback to
 * HttpServiceUtil.getDataReturnObject. The two record methods call getDataReturnData with a null
 * listener, so callers get no result from them. Apart from getUserStudyIndex, each method adds
 * partner_id from CloudSchoolConfig and uses the school path when isSchool is true. All four send
 * the current user's id from UserBean.
 */
package com.zaldatra.wskj.cloud_course.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.cloud_course.bean.CCCNewourseStudyTotalBean;
import com.zaldatra.wskj.cloud_course.bean.CCCourseStudyTotalBean;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程学习详情接口请求
 */
public class CCCourseStudyRequest {

    /**
     * 获取用户多课程多课时学习进度
     *
     * @param page         页数
     * @param courseId     courseId
     * @param chapterId    章节ID
     * @param chapterSubId 课时ID
     * @param catId        分类
     * @param callBack     回调
     */
    public static void getUserStudyIndex(int page, String courseId, String chapterId, String chapterSubId, String catId, OnHttpServiceListener callBack) {
        Map params = new HashMap<>();
        // page is sent as given, so 2 becomes "2"; this method has no school mode.
        params.put("page", "" + page);
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("course_id", courseId);
        params.put("chapter_id", chapterId);
        params.put("chaptersub_id", chapterSubId);
        params.put("cat_id", catId);
        HttpServiceUtil.getDataReturnObject(params, "https://api.example",
                "/getStudyIndexTab1V1", CCCourseStudyTotalBean.class, callBack);
    }

    /**
     * 获取用户多课程多课时学习进度
     *
     * @param isSchool     是否学校版
     * @param page         页数
     * @param courseId     courseId
     * @param chapterId    章节ID
     * @param chapterSubId 课时ID
     * @param catId        分类
     * @param callBack     回调
     */
    public static void getNewUserStudyIndex(boolean isSchool, int page, String courseId, String chapterId, String chapterSubId, String catId, OnHttpServiceListener callBack) {
        Map<String, String> map = new HashMap<>();
        // The page argument is not read: the request always asks for page "1" with limit "100", so
        // every call fetches the same first page whatever page is passed.
        map.put("page", "1");
        map.put("limit", "100");
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("course_id", courseId);
        map.put("chapter_id", chapterId);
        map.put("chaptersub_id", chapterSubId);
        // cat_id is put even when catId is null or empty.
        map.put("cat_id", catId);
        String request;
        if (isSchool) {
            map.put("partner_id", CloudSchoolConfig.getSchoolId());
            request = "/getUserSchoolCurStudyTab1V1";
        } else {
            request = "/getUserCurStudyTab1V1";
        }
        HttpServiceUtil.getDataReturnObject(map, "https://api.example",
                request, CCCNewourseStudyTotalBean.class, callBack);
    }

    /**
     * 记录用户学习记录
     *
     * @param isSchool       是否学校版
     * @param courseId       courseId
     * @param chapterId      章节ID
     * @param chapterSubId   课时ID
     * @param filedId        文件ID
     * @param studyTime      学习时长
     */
    public static void recordStudyInfo(boolean isSchool, String courseId, String chapterId, String chapterSubId, int filedId, long studyTime) {
        Map params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("course_id", courseId);
        params.put("chapter_id", chapterId);
        params.put("chaptersub_id", chapterSubId);
        // filedId is an int turned into text, so 12 becomes "12". studytime is the long studyTime
        // converted the same way, in whatever unit the caller measured.
        params.put("file_id", "" + filedId);
        params.put("studytime", "" + studyTime);
        String request;
        if (isSchool) {
            params.put("partner_id", CloudSchoolConfig.getSchoolId());
            request = "/recordSchoolStudyInfoTab1V1";
        } else {
            // The non-school path ends in V2, while the school path ends in V1.
            request = "/recordStudyInfoTab1V2";
        }
        // A null listener is passed, so success or failure is not reported back to the caller.
        HttpServiceUtil.getDataReturnData(params, "https://api.example",
                request, null);
    }

    /**
     * 记录用户下载记录
     *
     * @param isSchool       是否学校版
     * @param courseId       courseId
     * @param chapterId      章节ID
     * @param chapterSubId   课时ID
     * @param filedId        文件ID
     */
    public static void recordFileDownloadCounts(boolean isSchool, String courseId, String chapterId, String chapterSubId, int filedId) {
        Map params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("course_id", courseId);
        params.put("chapter_id", chapterId);
        params.put("chaptersub_id", chapterSubId);
        // No study time is sent here; only the file id, as text, marks which file was downloaded.
        params.put("file_id", "" + filedId);
        String request;
        if (isSchool) {
            params.put("partner_id", CloudSchoolConfig.getSchoolId());
            request = "/recordSchoolFileDownloadTab1V1";
        } else {
            request = "/recordFileDownloadCountsTab1V1";
        }
        // Like recordStudyInfo, this call has no callback, and the method returns nothing.
        HttpServiceUtil.getDataReturnData(params, "https://api.example",
                request, null);
    }
}
