/*
 * Teacher page data. The teacher record and videos reuse FreeCourseListBean types, while course
 * entries use the nested CourseVideoBean.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class TeacherDetailBean {
    public int teacher_id;
    public FreeCourseListBean.TeacherBean teachers;
    public List<CourseVideoBean> list;
    public List<FreeCourseListBean.VideoBean> videos;


    public static class CourseVideoBean {
        public int vsuit_id;
        public String code;
        public String img;
        public String bigimg;
        public String title;
        public int lesson_id;
        /**
         * A String, so it is shown as received rather than computed.
         */
        public String hours;
    }
}
