/*
 * Wraps a single list of CCFineCourseBean entries.
 */
package com.zaldatra.wskj.cloud_school.bean;

import com.zaldatra.wskj.cloud_course.bean.CCFineCourseBean;

import java.util.List;

public class CSHomeBean {

    public List<CCFineCourseBean> list;

}
