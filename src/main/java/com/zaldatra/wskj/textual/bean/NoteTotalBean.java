/*
 * Holds one page of notes: the list of notes and the page number the list belongs to.
 */
package com.zaldatra.wskj.textual.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 笔记总外体
 *
 */

public class NoteTotalBean {

    public List<NoteBean> list;
    public int page;

    /**
     * Each note carries course, lesson and video ids, text and image paths; being Serializable
     * lets it be put into an Intent or Bundle as one object.
     */
    public static class NoteBean implements Serializable {

        public String createtime;
        public String info;
        public String lesson;
        public String title;
        public String lesson_id;
        public String avid;
        public String vsuit_id;
        public String note_id;
        public String user_id;
        public String video_id;
        public List<String> imgs;
    }


}
