/*
 * Report data: accuracy and beat as strings, right and total counts as ints, named entries with a
 * model_id, and share content.
 */
package com.zaldatra.wskj.brushquestions.bean;

import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;

import java.util.List;

public class BQQuestionReportBean {
    public String accuracy;//正确率
    public String beat;//击败
    public int rightCount;//正确数
    public int totalCount;//总数
    public List<BQReportBean> report_list;
    public BQArticleDetailBean.BQArticleShareBean share;//分享内容


    public static class BQReportBean {
        public String name;
        public int model_id;
    }
}
