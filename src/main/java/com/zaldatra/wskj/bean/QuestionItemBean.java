/*
 * One question with both a simple and a compound topic slot, plus ids, year, and server and
 * collect flags.
 */
package com.zaldatra.wskj.bean;

public class QuestionItemBean {

    public TopicBean topics;
    public TopicTwoBean topics_two;
    public int topic_id;
    public int user_id;
    public int type;
    public String year;
    public int course_id;
    public int is_server;
    public int is_collect;



}
