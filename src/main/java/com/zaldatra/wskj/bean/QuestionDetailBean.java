/*
 * Detail of one topic: its text, answer lists, type, analysis and knowledge points, plus an
 * attached DayExerciseSaveBean.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class QuestionDetailBean {
    public int topic_id;
    public int is_server;
    public String info;
    public List<AnswerBean> answers;
    public List<AnswerDetailBean> answers_detail;
    /**
     * A String here, unlike the int type fields in related beans.
     */
    public String type;
    public String subanalysis;
    public String kms;
    public DayExerciseSaveBean saveBean;
}
