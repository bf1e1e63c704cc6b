/*
 * Data holder for the course home screen: a single advert (waist_adv), a list of adverts, featured
 * courses, teachers and module entries, each reusing types from other feature packages.
 */
package com.zaldatra.wskj.cloud_course.bean;

import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.vocational_education.bean.VETeacherTotalBean;

import java.util.List;

/**
 * 课程home
 */
public class CCHomeBean {
    public BQHomeTotalBean.BQHomeAdvBean waist_adv;
    public List<BQHomeTotalBean.BQHomeAdvBean> advs;
    public List<CCFineCourseBean> curs;
    public List<VETeacherTotalBean.TeacherBean> teachers;
    public List<BQHomeTotalBean.ModleBean> models;

}
