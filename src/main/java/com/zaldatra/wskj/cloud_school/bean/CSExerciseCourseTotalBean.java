/*
 * Holds one partner's exercise courses, each with its name, ids and an is_jurisdiction flag.
 */
package com.zaldatra.wskj.cloud_school.bean;

import java.util.List;

public class CSExerciseCourseTotalBean {

    public String partner_id;
    public List<CourseBean> courses;

    public static class CourseBean {
        public String course;
        public String partner_id;
        public String course_id;
        public int is_jurisdiction;
    }

}
