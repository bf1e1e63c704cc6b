/*
 * One answer record: user and reference answer strings, an answer image and the isauto flag.
 */
package com.zaldatra.wskj.brushquestions.bean;

public class BQQuestionSubmitBean {
    public String user_answer;
    public int isauto;
    public String answer;
    public String answer_img;
}
