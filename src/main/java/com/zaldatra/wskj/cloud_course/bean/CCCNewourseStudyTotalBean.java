/*
 * Data holder for a study response grouped by type: an advert, a category list, and sections that
 * each have a type_id and title over their own StudyBean list, reused from CCCourseStudyTotalBean.
 */
package com.zaldatra.wskj.cloud_course.bean;

import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;

import java.util.List;

/**
 * 职业任务-学习。---new
 */
public class CCCNewourseStudyTotalBean {

    public BQHomeTotalBean.BQFreeChildAdvertBean cur_adv;
    public List<CCCourseStudyTotalBean.CatBean> cats;
    public List<TypeBean> list;

    public static class TypeBean{
        public int type_id;
        public String title;
        public List<CCCourseStudyTotalBean.StudyBean> list;
    }
}
