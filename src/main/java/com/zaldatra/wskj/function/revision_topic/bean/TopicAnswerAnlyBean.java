/*
 * Plain data holder for a topic's answer and analysis: int display flags, the analysis text, image
 * and right-answer lists, and UserAnswerBean entries with their own flags.
 */
package com.zaldatra.wskj.function.revision_topic.bean;

import java.util.List;

/**
 * 题目答案与解析
 */
public class TopicAnswerAnlyBean {

    public int isShowFeedback;//解析页面是否展示错题反馈
    public int isShowRightAnswer;//是否展示正确答案
    public int isShowUserAnswer;//是否展示用户答案

    public String anly;
    public List<String> imageList;
    public List<String> rightList;
    public List<UserAnswerBean> userList;

    public static class UserAnswerBean{
        public int isdo;
        public int isok;
        public int notDisplayShowAnswerStateImg;//0显示题目答案状态 1不显示  针对题库
        public String answer;
    }

}
