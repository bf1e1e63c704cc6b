/*
 * Pairs question type options with course entries, both taken from other bean classes.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class AskReplyCourseBean {
    public List<QuestionTypeBean> topic_type; //题类
    public List<QuestionBankBean.CourseBean> courses;
}
