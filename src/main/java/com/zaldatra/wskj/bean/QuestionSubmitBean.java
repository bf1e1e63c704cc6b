/*
 * Fields for submitting one answer: the answer text plus topic, sub and type ids.
 */
package com.zaldatra.wskj.bean;

/**
 * 答题提交模板
 */
public class QuestionSubmitBean {
    public String answer;
    public int topic_id;
    public int sub_id;
    public int type_id;
}
