/*
 * Pairs a code with its list of chapter entries that carry probation data.
 */
package com.zaldatra.wskj.function.revisiontwo.bean;

import com.zaldatra.wskj.commodity.bean.CourseChapterProbationBean;

import java.util.List;

public class CourseMcChapterListBean {
    public String code;
    public List<CourseChapterProbationBean> chapters;
}
