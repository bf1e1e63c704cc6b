/*
 * Data holder for a course's chapter tree: chapters with nested sub-chapters, each with its own
 * is_study flag and studytime, plus the user's last position (chapter, sub-chapter, course and
 * file ids).
 */
package com.zaldatra.wskj.cloud_course.bean;

import java.util.List;

/**
 * 课程章节
 */
public class CCCourseChapterTotalBean {

    public List<ChapterBean> chapters;
    public LastChapter user_last_chapter;

    public static class ChapterBean {
        public String chapter;
        public String chapter_id;
        public int is_study;
        public List<ChapterSubBean> chaptersubs;

        public long studytime;
    }

    public static class ChapterSubBean {
        public String chapter;
        public String chapter_id;
        public String chaptersub;
        public String chaptersub_id;
        public int is_study;

        public long studytime;
    }

    /**
     * Unlike the two static nested types, LastChapter is an inner class, so creating one needs an
     * enclosing CCCourseChapterTotalBean instance.
     */
    public class LastChapter {
        public String chapter_id;
        public String chaptersub_id;
        public String course_id;
        public int file_id;
    }
}
