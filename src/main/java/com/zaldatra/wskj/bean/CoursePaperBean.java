package com.zaldatra.wskj.bean;

import java.util.List;

public class CoursePaperBean {

    /**
     * code : 1
     * user_id : 28
     * course_id : 39
     * lesson_id : 82
     * year : null
     * list : [{"topic_id":3416,"avid":"xzt","types":{"para3_name":"选择题"},"books":[{"title":"2020护士资格考试（护士）实务精选考题密卷（上下）"},{"title":"2020护士资格考试（护士）实务精选考题考试大纲"}],"detail":{"answer":"随便写","ask":"题干","info":"解析","subinfo":"小题解析","accuracy":"0.5"}}]
     * is_server : 1
     * lessons : {"lesson_id":82,"chapter":"第1章 护理论文写作的基础","code":"xzt","title":"添加的","vsuit_id":6}
     */

    public String code;
    public int user_id;
    public int course_id;
    /**
     * lesson_id is a String here but an int inside LessonBean; both are 82 in the sample.
     */
    public String lesson_id;
    public String year;
    public int is_server;
    public LessonBean lessons;
    /**
     * Elements reuse PaperTopicBean.QuestionBean.
     */
    public List<PaperTopicBean.QuestionBean> list;

    public static class LessonBean {
        /**
         * lesson_id : 82
         * chapter : 第1章 护理论文写作的基础
         * code : xzt
         * title : 添加的
         * vsuit_id : 6
         */

        public int lesson_id;
        public String chapter;
        /**
         * In the sample this code "xzt" equals the avid of the listed question.
         */
        public String code;
        public String title;
        public int vsuit_id;
    }
}
