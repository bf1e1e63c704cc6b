/*
 * Wraps the list of available years as QuestionBankBean.YearBean entries.
 */
package com.zaldatra.wskj.vocational_education.bean;

import com.zaldatra.wskj.bean.QuestionBankBean;

import java.util.List;

/**
 * 年份数据
 */
public class VEYearTotalBean {

    public List<QuestionBankBean.YearBean> syears;
}
