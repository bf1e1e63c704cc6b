package com.zaldatra.wskj.function.topic.bean;

/**
 * 问题内容
 */
public class QuestionContentBean {
    public String tag;//标记（显示内容） 如 8、（2）_
    /**
     * Both fields are plain strings, with no parsing or checks in this class.
     */
    public String content;//内容
}
