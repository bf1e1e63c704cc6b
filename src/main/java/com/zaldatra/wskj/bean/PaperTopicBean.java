/*
 * Serializable model of an exam paper: paper metadata plus question groups. Each group holds a
 * type and its simple (TopicBean) and compound (TopicTwoBean) topics. Every nested type also
 * implements Serializable, because Java serialization fails on the first member that does not.
 */
package com.zaldatra.wskj.bean;

import java.io.Serializable;
import java.util.List;

public class PaperTopicBean implements Serializable {
    public int course_id;
    public String year;
    public int user_id;
    //1-课程，2-真题
    public int type;
    public PaperBean papers;
    public List<QuestionBean> list;
    public static class PaperBean implements Serializable {
        public int paper_id;
        public int examsecond;
        public int score;
        public String paper;
        public String year;
        public int examlength;
        public int counts;
        public int course_id;
    }
    public static class QuestionBean implements Serializable {
        public int type_id;
        public String typenm;
        public String remark;
        public List<TopicBean> topics;
        public List<TopicTwoBean> topics_two;
    }

    /**
     * Holds one topic of each kind rather than lists, plus a collect flag, so each instance is a
     * single question, not a group as in QuestionBean.
     */
    public static class ExamBean implements Serializable {
        public int type_id;
        public String typenm;
        public String remark;
        public int is_collect;
        public TopicBean topics;
        public TopicTwoBean topics_two;
        /*解析中间参数*/
        public boolean isShowAnly;
    }
}
