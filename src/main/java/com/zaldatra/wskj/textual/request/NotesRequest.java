/*
 * Builds request parameters for the user's course notes and question notes and hands them to
 * HttpServiceUtil, along with an endpoint path and a listener that receives the result. Each
 * method starts from a fresh map holding the current user_id, read from the UserBean singleton at
 * call time. It then adds its own ids and text fields, and list calls also add a page number as
 * decimal text. Course-note create and edit pass image paths to getDataReturnImagesThread. Reads
 * use getDataReturnObject with a bean class to parse into, deletes use getDataReturnResult, and
 * question-note saves use getDataReturnData with images sent as one comma-joined field.
 */
package com.zaldatra.wskj.textual.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQNoteTotalBean;
import com.zaldatra.wskj.cloud_course.bean.CCCourseNoteTotalBean;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * explain:笔记
 */

public class NotesRequest {
    /**
     * 添加用户笔记
     */
    public static void addCourseNote(String kind_id, String course_id, String vsuit_id,String lesson_id, String title, String info,List<String> imgs, OnHttpServiceListener listener) {
        // A course note is keyed by the whole kind, course, vsuit and lesson chain, and imgs is
        // passed on as given, with no filtering of http entries as in editCourseNote.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("kind_id", kind_id);
        params.put("course_id", course_id);
        params.put("vsuit_id", vsuit_id);
        params.put("lesson_id", lesson_id);
        params.put("title", title);
        params.put("info", info);
        // Unlike the read and delete calls, no base address argument is given here; only the
        // params, the image list and the endpoint path are passed.
        HttpServiceUtil.getDataReturnImagesThread(params, imgs, "/sectionNotesTab1V1", listener);
    }

    /**
     * 编辑用户笔记
     */
    public static void editCourseNote(String kind_id, String course_id, String vsuit_id, String lesson_id,String note_id, String title, String info,List<String> delImgs,List<String> imgs, OnHttpServiceListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("kind_id", kind_id);
        params.put("course_id", course_id);
        params.put("vsuit_id", vsuit_id);
        params.put("lesson_id", lesson_id);
        params.put("note_id", note_id);
        params.put("title", title);
        params.put("info", info);
        // del_imgs is added only when there is at least one entry, so the substring below never
        // runs on an empty builder, where length() - 1 would be -1 and throw.
        if(delImgs!=null&&delImgs.size()>0){
            StringBuilder builder=new StringBuilder();
            for(String img:delImgs){
                builder.append(img+",");
            }
            // Each entry was appended with a trailing comma, so dropping the last character gives
            // the joined list; for example ["a.jpg", "b.jpg"] builds "a.jpg,b.jpg," and sends
            // "a.jpg,b.jpg".
            params.put("del_imgs", builder.substring(0, builder.length() - 1));
        }
        // 只上传本地图片，网络图片已在服务器上
        List<String> imgList=new ArrayList<>();
        // Entries that RegularUtil.isHttp accepts are dropped, so a mix of a local path and an
        // http address leaves only the local path; a null or empty imgs yields an empty list
        // rather than null.
        if(imgs!=null&&imgs.size()>0){
            for(String img:imgs){
                if(!RegularUtil.isHttp(img)) {
                    imgList.add(img);
                }
            }
        }
        // The filtered list, never null, is what reaches the upload call; images to remove travel
        // only through the del_imgs field.
        HttpServiceUtil.getDataReturnImagesThread(params, imgList, "/upUserCurNoteTab1V1", listener);
    }

    /**
     * 获取用户笔记列表
     */
    public static void getCourseNoteList(String kind_id, String course_id,String vsuit_id, String lesson_id, OnHttpServiceListener<CCCourseNoteTotalBean> listener) {
        // The response is parsed into CCCourseNoteTotalBean, the same type getNoteByNoteId uses
        // for a single note.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("kind_id", kind_id);
        params.put("course_id", course_id);
        params.put("vsuit_id", vsuit_id);
        params.put("lesson_id", lesson_id);
        HttpServiceUtil.getDataReturnObject(params, "https://app.example", "/getCurNotesTab1V1", CCCourseNoteTotalBean.class, listener);
    }

    /**
     * 获取用户课程笔记
     */
    public static void getUserCourseNoteList(int page,String kind_id, String course_id, OnHttpServiceListener<BQNoteTotalBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("kind_id", kind_id);
        // page + "" turns the int into its decimal text, so 3 becomes "3", because the map carries
        // only strings.
        params.put("page", page + "");
        params.put("course_id", course_id);
        HttpServiceUtil.getDataReturnObject(params, "https://app.example", "/getUserCurNotesTab1V1", BQNoteTotalBean.class, listener);
    }

    /**
     * 删除课程笔记
     */
    public static void deleteCourseNote( String note_id, OnHttpServiceListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("note_id", note_id);
        // No response class is passed, so no bean parsing is requested; this call and
        // deleteeExamNote differ only in the endpoint path.
        HttpServiceUtil.getDataReturnResult(params, "https://app.example", "/delUserCurNotes", listener);
    }

    /**
     * 删除试题笔记
     */
    public static void deleteeExamNote( String note_id, OnHttpServiceListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("note_id", note_id);
        HttpServiceUtil.getDataReturnResult(params, "https://app.example", "/delUserTopicNotes", listener);
    }

    /**
     * 获取试题笔记列表
     */
    public static void getUserExamNoteList(int page, String kind_id,String course_id, OnHttpServiceListener<BQNoteTotalBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("kind_id", kind_id);
        // Same page conversion as in getUserCourseNoteList, as in 1 becoming "1".
        params.put("page", page + "");
        params.put("course_id", course_id);
        // The parameter set and BQNoteTotalBean response type match getUserCourseNoteList, and
        // only the endpoint path differs, so editing one list call leaves the other unchanged.
        HttpServiceUtil.getDataReturnObject(params, "https://app.example", "/getAppindexUserNoteTopic", BQNoteTotalBean.class, listener);
    }

    /**
     * 添加/编辑试题笔记
     */
    public static void addOrEditExamNote( String kind_id,String course_id,String note_id, String topic_id, String title, String info, List<String> img,  OnHttpServiceListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("kind_id", kind_id);
        params.put("course_id", course_id);
        params.put("topic_id", topic_id);
        params.put("title", title);
        params.put("info", info);
        // note_id is put unconditionally, so one call shape serves both add and edit; HashMap
        // accepts a null value here.
        params.put("note_id", note_id);
        // Here images are not handed over as a file list but joined into one comma-separated img
        // field, behind the same non-empty guard as in editCourseNote.
        if(img!=null&&img.size()>0) {
            StringBuffer buffer=new StringBuffer();
            for(int i=0;i<img.size();i++){
                buffer.append(img.get(i)+",");
            }
            // Removes the trailing comma, so ["x"] becomes "x," and then "x".
            params.put("img", buffer.substring(0, buffer.length() - 1));
        }
        HttpServiceUtil.getDataReturnData(params, "https://app.example", "/upUserTopicNotes", listener);
    }

    /**
     * 根据题目id获取笔记信息
     */
    public static void getNoteByTopicId( String kind_id,String course_id,String topic_id, OnHttpServiceListener<BQNoteTotalBean.BQNoteBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("kind_id", kind_id);
        params.put("course_id", course_id);
        params.put("topic_id", topic_id);
        // The response is parsed into the nested BQNoteBean, a single note, rather than the total
        // bean the list calls use.
        HttpServiceUtil.getDataReturnObject(params,"https://app.example", "/getMyNoteByTopicId", BQNoteTotalBean.BQNoteBean.class, listener);
    }
    /**
     * 根据笔记id获取笔记信息
     */
    public static void getNoteByNoteId( String note_id, OnHttpServiceListener<CCCourseNoteTotalBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("note_id", note_id);
        HttpServiceUtil.getDataReturnObject(params, "https://app.example", "/getOneUserCurNoteTab1V1", CCCourseNoteTotalBean.class, listener);
    }

}
