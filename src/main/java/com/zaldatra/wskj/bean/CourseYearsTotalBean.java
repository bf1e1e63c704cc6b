/*
 * Pairs year options with course options, both QuestionBankBean types.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class CourseYearsTotalBean {
    public List<QuestionBankBean.YearBean> syears;//年份
    public List<QuestionBankBean.CourseBean> courses;//课程
}
