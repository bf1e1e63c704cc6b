/*
 * Holds a chapter list with total and user counts and a percent string. Each chapter carries its
 * course, question count, order, free flag, score and stars.
 */
package com.zaldatra.wskj.brushquestions.bean;

import java.util.List;

public class BQChapterTotelBean {

    public int total_counts;
    public int user_counts;
    public String percent;
    public List<BQChapterBean> list;

    public static class BQChapterBean {

        public int id;
        public int course_id;
        public String chapter;
        public int counts;
        public int sortid;
        public int isfree;
        public String avgscore;
        public int stars;
        public int paper_id;
        public int user_counts;

    }
}
