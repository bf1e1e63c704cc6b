/*
 * Question groups for a special exercise, together with the chapter id, course, topic type,
 * question type and year strings that describe them.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class SpecialPaperBean {
    public String cid;
    public int course_id;
    public String topic_type;
    public String year;
    public String question_type;
    public int user_id;
    public int is_server;
    public List<PaperTopicBean.QuestionBean> list;
}
