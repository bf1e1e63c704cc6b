/*
 * Lists courses, each given as a course id string and a name string.
 */
package com.zaldatra.wskj.brushquestions.bean;

import java.util.List;

public class ExamBaseBean {

    public List<CourseBean> courses;

    public static class CourseBean {
        public String course_id,course;
    }

}
