/*
 * Sends the course-note requests: a paged note list parsed into NoteTotalBean, plus add, edit and
 * delete actions whose raw result goes to the caller's listener. Each method builds a fresh map
 * with the partner code and course id before calling HttpServiceUtil. A note is created against a
 * chapter and sub-chapter, but it is edited and deleted by its own notes_id. Callers therefore
 * need the id from the list in order to change a note.
 */
package com.zaldatra.wskj.function.school_merger.request;

import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.bean.NoteTotalBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class NoteRequest {

    /**
     * 获取课程笔记列表
     *
     * @param pageIndex             页码
     * @param courseId              课程id
     * @param onHttpServiceListener 回调监听
     */
    public static void getCourseNoteList(int pageIndex, String courseId, OnHttpServiceListener<NoteTotalBean> onHttpServiceListener) {
        Map<String, Object> requestMap = new HashMap<>();
        // Page size is fixed at 20 notes, and pageIndex is sent unchanged.
        requestMap.put("page", pageIndex);
        requestMap.put("limit", 20);
        requestMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        requestMap.put("course_id", courseId);
        String phpDomain = "https://api.school.example";
        HttpServiceUtil.getDataReturnObjectNew(requestMap, phpDomain, "/school/resource/notes", HttpServiceUtil.RequestEnum.post,
                NoteTotalBean.class, onHttpServiceListener);
    }

    /**
     * 添加课程笔记
     *
     * @param courseId              课程ID
     * @param chapterId             章节Id
     * @param chapterSubId          小节ID
     * @param noteContent           笔记的内容
     * @param onHttpServiceListener 回调监听
     */
    public static void courseNoteAdd(String courseId, String chapterId, String chapterSubId, String noteContent,
                                     OnHttpServiceListener onHttpServiceListener) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        requestMap.put("course_id", courseId);
        // A new note is placed by chapter_id and chaptersub_id, and its text goes under the key
        // notes, the same key that edit uses.
        requestMap.put("chapter_id", chapterId);
        requestMap.put("chaptersub_id", chapterSubId);
        requestMap.put("notes", noteContent);
        String phpDomain = "https://api.school.example";
        HttpServiceUtil.getDataReturnResultNew(requestMap, phpDomain, "/school/resource/notesSave", onHttpServiceListener);
    }

    /**
     * 课程笔记编辑
     *
     * @param courseId              课程ID
     * @param notesId               编辑笔记的ID
     * @param courseNoteContent     课程笔记内容
     * @param onHttpServiceListener 回调监听
     */
    public static void courseNoteEdit(String courseId, String notesId, String courseNoteContent,
                                      OnHttpServiceListener onHttpServiceListener) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        requestMap.put("course_id", courseId);
        // Edit addresses the note by notes_id alone, without chapter ids, and sends the new text
        // under notes.
        requestMap.put("notes_id", notesId);
        requestMap.put("notes", courseNoteContent);
        String phpDomain = "https://api.school.example";
        HttpServiceUtil.getDataReturnResultNew(requestMap, phpDomain, "/school/resource/notesUpdate", onHttpServiceListener);
    }

    /**
     * 课程笔记删除
     *
     * @param courseId              课程ID
     * @param notesId               删除笔记的ID
     * @param onHttpServiceListener 回调监听
     */
    public static void courseNoteDelete(String courseId, String notesId, OnHttpServiceListener onHttpServiceListener) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("partnercode", SchoolMergerConfig.getPartnercode());
        requestMap.put("course_id", courseId);
        // Deletion needs only the course and note ids.
        requestMap.put("notes_id", notesId);
        String phpDomain = "https://api.school.example";
        HttpServiceUtil.getDataReturnResultNew(requestMap, phpDomain, "/school/resource/notesOperate", onHttpServiceListener);
    }
}
