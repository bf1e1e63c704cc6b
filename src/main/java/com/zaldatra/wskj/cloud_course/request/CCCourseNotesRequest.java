/*
 * Sends the add, edit, delete and paged fetch requests for a user's notes on one lesson (课时).
 * Every method builds a parameter map of the current user's id plus the course, chapter and lesson
 * ids. When isSchool is true, it also adds partner_id from CloudSchoolConfig and switches to the
 * school endpoint path. The three write methods pass the map to
 * HttpServiceUtil.getDataReturnResult, while the fetch passes CCCourseNoteTotalBean with the
 * callback to getDataReturnObject. No login check is made here, so user_id is whatever UserBean
 * holds at call time.
 */
package com.zaldatra.wskj.cloud_course.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.cloud_course.bean.CCCourseNoteTotalBean;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程 笔记接口
 */
public class CCCourseNotesRequest {

    /**
     * 新增笔记
     *
     * @param isSchool       是否学校版
     * @param courseId       课程ID
     * @param chapterId      章
     * @param chapterSubId   课时ID
     * @param noteData       data
     * @param callBack       回调
     */
    public static void addUserMoocNote(boolean isSchool, String courseId, String chapterId, String chapterSubId, String noteData, OnHttpServiceListener callBack) {
        Map<String, String> params = new HashMap<>();
        // user_id comes from the shared UserBean instance, and the note is tied to this user plus
        // the course, chapter and lesson ids that follow.
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("course_id", courseId);
        params.put("chapter_id", chapterId);
        params.put("chaptersub_id", chapterSubId);
        params.put("info", noteData);
        String request;
        // School mode changes two things together: partner_id is added and the school path is
        // chosen. When isSchool is false, neither happens.
        if (isSchool) {
            params.put("partner_id", CloudSchoolConfig.getSchoolId());
            request = "/addSchoolUserNoteTab1V1";
        } else {
            request = "/addUserNoteTab1V1";
        }
        // Adding goes through getDataReturnResult, and the new note's text travels in info.
        HttpServiceUtil.getDataReturnResult(params, "https://api.example",
                request, callBack);
    }

    /**
     * 编辑笔记
     *
     * @param isSchool       是否学校版
     * @param courseId       课程ID
     * @param chapterId      章
     * @param chapterSubId   课时ID
     * @param noteId         笔记ID
     * @param noteData       data
     * @param callBack       回调
     */
    public static void editUserMoocNote(boolean isSchool, String courseId, String chapterId, String chapterSubId, String noteId, String noteData, OnHttpServiceListener callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("course_id", courseId);
        params.put("chapter_id", chapterId);
        params.put("chaptersub_id", chapterSubId);
        // note_id selects the existing note whose text is replaced by info, and the surrounding
        // ids are sent as well.
        params.put("note_id", noteId);
        params.put("info", noteData);
        String request;
        if (isSchool) {
            params.put("partner_id", CloudSchoolConfig.getSchoolId());
            request = "/editSchoolUserNoteTab1V1";
        } else {
            request = "/editUserNoteTab1V1";
        }
        HttpServiceUtil.getDataReturnResult(params, "https://api.example",
                request, callBack);
    }

    /**
     * 删除笔记
     *
     * @param isSchool       是否学校版
     * @param courseId       课程ID
     * @param chapterId      章
     * @param chapterSubId   课时ID
     * @param noteId         笔记ID
     * @param callBack       回调
     */
    public static void deleteUserMoocNote(boolean isSchool, String courseId, String chapterId, String chapterSubId, String noteId, OnHttpServiceListener callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("course_id", courseId);
        params.put("chapter_id", chapterId);
        params.put("chaptersub_id", chapterSubId);
        // Deletion sends only ids and no info; note_id names the note to remove.
        params.put("note_id", noteId);
        String request;
        if (isSchool) {
            params.put("partner_id", CloudSchoolConfig.getSchoolId());
            request = "/delSchoolUserNoteTab1V1";
        } else {
            request = "/delUserNoteTab1V1";
        }
        HttpServiceUtil.getDataReturnResult(params, "https://api.example",
                request, callBack);
    }

    /**
     * 获取用户指定的笔记（分页）
     *
     * @param isSchool       是否学校版
     * @param page           分页
     * @param courseId       课程ID
     * @param chapterId      章
     * @param chapterSubId   课时ID
     * @param callBack       回调
     */
    public static void getUserMoocNotes(boolean isSchool, int page, String courseId, String chapterId, String chapterSubId, OnHttpServiceListener callBack) {
        // In this raw Map, values are put as Strings, so page is turned into text; for example,
        // page 3 becomes "3".
        Map params = new HashMap<>();
        params.put("page", "" + page);
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("course_id", courseId);
        params.put("chapter_id", chapterId);
        params.put("chaptersub_id", chapterSubId);
        String request;
        if (isSchool) {
            params.put("partner_id", CloudSchoolConfig.getSchoolId());
            request = "/getSchoolUserNotesTab1V1";
        } else {
            request = "/getUserNotesTab1V1";
        }
        // Unlike the write methods, the fetch passes CCCourseNoteTotalBean as the result type
        // along with the callback.
        HttpServiceUtil.getDataReturnObject(params, "https://api.example",
                request, CCCourseNoteTotalBean.class, callBack);
    }

}
