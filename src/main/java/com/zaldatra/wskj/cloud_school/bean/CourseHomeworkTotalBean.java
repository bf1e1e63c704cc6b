/*
 * Holds one page of homework study entries with score, percentage and categories. The category
 * list is the type StudyConditionHomeworkSelectAdapter shows.
 */
package com.zaldatra.wskj.cloud_school.bean;

import com.zaldatra.wskj.cloud_course.bean.CCCourseStudyTotalBean;

import java.util.List;

public class CourseHomeworkTotalBean {
    public String score;
    public int page;
    public double percentage;
    public List<CatBean> cats;
    public List<CCCourseStudyTotalBean.StudyBean> list;

    public static class CatBean {
        public String cat_id;
        public String cat_name;
    }
}
