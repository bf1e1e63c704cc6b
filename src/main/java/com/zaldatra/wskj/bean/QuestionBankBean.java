/*
 * Question bank home data: wrong and collected topic counts, the selected year and course, and
 * lists of entries, courses and years.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class QuestionBankBean {
    public int err_topic_num;
    public int collect_topic_num;
    public String syear;
    public int course_id;
    public int user_id;
    public List<ListBean> list;
    public List<CourseBean> courses;
    public List<YearBean> syears;

    public static class ListBean {
        public int id;
        public String img;
        public String title;
        public String subtitle;
    }

    /**
     * Two separate year strings; nothing in this class links one to the other.
     */
    public static class YearBean {
        public String year;
        public String syear;
    }

    public static class CourseBean {
        public int course_id;
        public String course;
    }
}
