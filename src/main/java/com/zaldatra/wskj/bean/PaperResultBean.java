/*
 * Result of a finished paper: time used, total and earned scores, correct rate as text, and
 * question groups split into all and wrong lists.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class PaperResultBean {
    public int user_id;
    public int paper_id;
    public String use_time;
    public float scoresum;
    public float okscoresum;
    public int is_server;
    public String correct_rate;
    public List<PaperTopicBean.QuestionBean> alltopiclist;
    public List<PaperTopicBean.QuestionBean> errortopiclist;
}
