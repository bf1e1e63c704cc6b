package com.zaldatra.wskj.bean;

public class DayExerciseQuestionBean {

    public String time; //时间戳    //题目类型 0 视频 1 每日一题 2 模考套题

    public String courses_id; //课程id
    /**
     * type is a String; its codes are noted on time above.
     */
    public String type;
    public QuestionDetailBean detail; //详细信息,模考套题的该字段固定为 空内容  "detail": [],


    public int is_server;
    public int topic_id;

}
