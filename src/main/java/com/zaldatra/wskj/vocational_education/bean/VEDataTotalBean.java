package com.zaldatra.wskj.vocational_education.bean;

import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.bean.QuestionBankBean;

import java.util.List;

/**
 * 数据分析
 */
public class VEDataTotalBean {

    /**
     * This is an int, so an unset course reads as 0.
     */
    public int course_id;
    public int page;
    public List<ProfileListBean.ProfileBean> list;
    public List<QuestionBankBean.CourseBean> course;


}
