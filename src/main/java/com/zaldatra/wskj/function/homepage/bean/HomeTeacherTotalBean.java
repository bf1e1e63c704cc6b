/*
 * One page of teacher entries reused from VETeacherTotalBean, with page numbers.
 */
package com.zaldatra.wskj.function.homepage.bean;

import com.zaldatra.wskj.vocational_education.bean.VETeacherTotalBean;

import java.util.List;

public class HomeTeacherTotalBean {

    public int page;
    public int current_page;
    public List<VETeacherTotalBean.TeacherBean> data;
}
