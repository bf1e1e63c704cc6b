/*
 * Holds an answer submission: answer, answer image and user answer maps keyed by strings, plus an
 * isauto flag.
 */
package com.zaldatra.wskj.function.school_merger.bean;

import java.util.Map;

public class QuestionSubmitBean {
    public Map<String, String> answer;
    public Map<String, String> answer_img;
    public Map<String, String> user_answer;
    public int isauto;
}
