/*
 * Course index payload with advertisements, categories, articles and a course list, plus the
 * current cat_id and the page number.
 */
package com.zaldatra.wskj.platform.bean;

import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.commodity.bean.CourseBean;

import java.util.List;

public class CourseIndexBean {
    public List<BQHomeTotalBean.BQHomeAdvBean> advs;
    public List<BQHomeTotalBean.BQHomeCatBean> cats;
    public List<NewsBean> articles;
    public List<CourseBean> list;
    public String cat_id;
    public int page;
}
