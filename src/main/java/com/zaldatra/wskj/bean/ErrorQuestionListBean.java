package com.zaldatra.wskj.bean;

import java.util.List;

public class ErrorQuestionListBean {

    /**
     * year : 2018
     * course_id : 29
     * user_id : 28
     * counts : 382
     * page : 1
     * limit : 1
     * list : [{"sub_id":null,"info":"医院感染规模、严重程度和后果的评价指标是","topic_id":1000,"answers":[{"ask":"医院感染发病率","answer":"B","sortid":2},{"ask":"医院感染漏报率","answer":"A","sortid":1}]}]
     */

    public String year;
    public String course_id; //课程
    public int user_id;
    public int counts;
    public int page;
    public int limit;
    public List<ErrorQuestionBean> list;

    /**
     * sub_id is an int, while the sample sends null for it.
     */
    public static class ErrorQuestionBean {
        /**
         * sub_id : null
         * info : 医院感染规模、严重程度和后果的评价指标是
         * topic_id : 1000
         * answers : [{"ask":"医院感染发病率","answer":"B","sortid":2},{"ask":"医院感染漏报率","answer":"A","sortid":1}]
         */

        public int sub_id;
        public String info;
        public int topic_id;
        /**
         * The sample lists sortid 2 before sortid 1, so list order is not sortid order. Sort the
         * list when display order matters.
         */
        public List<AnswerBean> answers;
    }

    public static class AnswerBean {
        /**
         * ask : 医院感染发病率
         * answer : B
         * sortid : 2
         */

        public String ask;
        /**
         * answer is a letter String here, unlike the int answer in com.zaldatra.wskj.bean.AnswerBean.
         */
        public String answer;
        public int sortid;
    }
}
