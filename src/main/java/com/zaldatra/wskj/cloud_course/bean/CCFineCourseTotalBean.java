/*
 * Data holder for one page of featured courses: page number, category tabs, the selected cat_id
 * and the CCFineCourseBean entries.
 */
package com.zaldatra.wskj.cloud_course.bean;

import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;

import java.util.List;

/**
 * 精品课程的
 */
public class CCFineCourseTotalBean {

    public int page;
    public List<BQHomeTotalBean.BQHomeCatBean> cats;
    public int cat_id;
    public List<CCFineCourseBean> list;
}
