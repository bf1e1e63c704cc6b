/*
 * Course index payload holding advertisements, articles and recommended list entries.
 */
package com.zaldatra.wskj.platform.bean;

import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;

import java.util.List;

public class CourseIndexTwoBean {
    public List<BQHomeTotalBean.BQHomeAdvBean> advs;
    public List<NewsBean> articles;
    public List<RecommondIndexBean.ListBean> list;
}
