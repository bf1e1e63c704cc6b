/*
 * Holds the two text fields sent when an answer is submitted.
 */
package com.zaldatra.wskj.function.videocustom.bean;

/**
 * for: 为提交作答服务，准备BEAN
 */
public class ResultBean {
    // 多选或者单选，未回答的没传text_1,回答的传text_2的值为1
    public String text_1;// = 9
    public String text_2;// = 1
}
