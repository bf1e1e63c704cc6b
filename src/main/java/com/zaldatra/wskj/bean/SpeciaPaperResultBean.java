/*
 * Result of a special exercise: correct and total topic counts, all and wrong question groups, and
 * year as an int.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class SpeciaPaperResultBean {
    public int year;
    public int user_id;
    public int course_id;
    public int okcounts;
    public int is_server;
    public int topic_counts;
    public List<PaperTopicBean.QuestionBean> alltopiclist;
    public List<PaperTopicBean.QuestionBean> errortopiclist;
}
