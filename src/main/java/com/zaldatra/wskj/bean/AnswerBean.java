package com.zaldatra.wskj.bean;

public class AnswerBean {

    /**
     * answer_id : 55
     * topic_id : 28
     * ask : 简答题回答
     * answer : 1
     * subinfo : 解析
     * subanalysis :
     * sub_id : 18
     * sortid : 1
     */

    public int answer_id;
    public int topic_id;
    public String ask;
    /**
     * answer is an int here (sample 1), unlike the letter answers in
     * ErrorQuestionListBean.AnswerBean.
     */
    public int answer;
    public String subinfo;
    public String subanalysis;
    public int sub_id;
    public int sortid;
}
