/*
 * One course chapter with its list of sub-chapters. Each sub-entry repeats the course and chapter
 * ids and adds its own id, file_id, title and an isfree string.
 */
package com.zaldatra.wskj.function.revisiontwo.bean;

import java.util.List;

public class MoChapterBean {
    public String course_id;
    public String chapter_id;
    public String chapter;
    public List<ChapterSubBean> chapter_subs;
    
    public static class ChapterSubBean {
        public String chapter;
        public String chapter_id;
        public String chaptersub_id;
        public String chaptersub;
        public String course_id;
        public String file_id;
        public String title;
        public String isfree;
    }
}
