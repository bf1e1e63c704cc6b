package com.zaldatra.wskj.bean;

import java.util.List;

public class ExamGuideBean {
    /**
     * cat_id : 24
     * name : 证书获取流程
     * remark : 1
     */

    public List<StepBean> cats;
    /**
     * year : 164
     * title : 证书获取流程
     * cat_id : 24
     * article_id : 71
     */

    public List<HomepageBean.ArticleBean> list;
    /**
     * cat_id : 25
     * name : 准备免费领取证书
     * remark : 1
     */

    public List<StepBean> steps;

    /**
     * Used by both cats and steps. remark is a String ("1" in the samples).
     */
    public static class StepBean {
        public String cat_id;
        public String name;
        public String remark;
    }

}
