/*
 * Data holder for course notes: a page of NoteBean entries or a single detail entry, plus the
 * query ids and page. NoteBean's getters pick the first non-empty of two fields (note_id or id,
 * notes or info, updatetime or createtime) so one shape serves every source. Both nested types are
 * Serializable so a note and its images can be passed through Java serialization.
 */
package com.zaldatra.wskj.cloud_course.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程笔记
 */
public class CCCourseNoteTotalBean {

    public String user_id;
    public String mc_id;
    public String chapter_id;
    public String chaptersub_id;
    public int page;
    public List<NoteBean> list;
    public NoteBean detail;

    public static class NoteBean implements Serializable {
        public String id;
        public String note_id;
        public String course_id;
        public String user_id;
        public String chapter_id;
        public String chaptersub_id;
        public String title;
        public String notes;
        public String info;
        public String updatetime;
        public String createtime;
        public List<ImageBean> imgs;
        public List<String> selfImgs;

        public String video_id;
        public String avid;

        public String vsuit_id;
        public String lesson;
        public String lesson_id;

        public String getNoteId(){
            return !TextUtils.isEmpty(note_id) ? note_id : id;
        }

        public String getContent(){
            return !TextUtils.isEmpty(notes) ? notes : info;
        }

        /**
         * Returns title as is, with no fallback field and no null check.
         */
        public String getTitle(){

            return title;
        }

        /**
         * Prefers selfImgs when it is non-empty and returns that same list, so changes to the
         * result change the bean. Otherwise it copies each ImageBean's img into a new list in
         * order. It returns null, not an empty list, when both are null or empty, so callers must
         * check for null.
         */
        public List<String> getImageList(){
            if (selfImgs != null && selfImgs.size() > 0){
                return selfImgs;
            }
            if (imgs != null && imgs.size() > 0){
                List<String> imgList = new ArrayList<>();
                for (ImageBean bean:imgs){
                    imgList.add(bean.img);
                }
                return imgList;
            }
            return null;
        }

        /**
         * updatetime wins over createtime whenever it is non-empty.
         */
        public String getTime(){
            return !TextUtils.isEmpty(updatetime) ? updatetime : createtime;
        }

    }

    public static class ImageBean implements Serializable{
        public String notes_id;
        public String img;
        public String sortid;

    }
}
