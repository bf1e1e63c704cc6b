/*
 * Groups courses by category. Each category holds courses directly and also sub-categories with
 * their own course lists, so a course can sit at either level.
 */
package com.zaldatra.wskj.cloud_school.bean;

import java.io.Serializable;
import java.util.List;

public class SchoolCourseTotalBean {

    public List<CurBean> list;

    public static class CurBean {
        public String cat_id;
        public String cat_name;
        public List<CourseBean> curs;
        public List<SubCatBean> sub_cats;
    }

    public static class SubCatBean {
        public String sub_cat_id;
        public String sub_cat_name;
        public List<CourseBean> curs;
    }

    /**
     * The only nested type here that is Serializable.
     */
    public static class CourseBean implements Serializable {
        public String course_id;
        public String course;
    }

}
