/*
 * Holds a page of question-and-answer entries for a course and year, with the page number and an
 * is_server flag.
 */
package com.zaldatra.wskj.brushquestions.bean;

import java.io.Serializable;
import java.util.List;

public class BQAskTotalBean {

    public String course_id;
    public String year;
    public int is_server;
    public int page;
    public List<BQAskBean> list;

    /**
     * Serializable, so a single entry can be put into an Intent or Bundle extra. Question and
     * answer images are lists of strings.
     */
    public static class BQAskBean implements Serializable {

        public int id;
        public int ask_id;
        public int content_id;
        public String info;
        public String answer;
        public String createtime;
        public String updatetime;
        public List<String> ask_img;
        public List<String> answer_img;
    }
}
