package com.zaldatra.wskj.bean;

import java.util.List;

public class FreeCourseListBean {
    /**
     * course_id : 31
     * course_name : 教资招教
     */

    public int course_id;
    /**
     * Elements are CourseType entries, each with its own id and course_id.
     */
    public List<CourseType> courses;

    public List<TeacherBean> list;


    /**
     * teacher_id is a String, while course_id on the same bean is an int.
     */
    public static class TeacherBean {
        /**
         * teacher_id : 54
         * teacher_name : 替你所讲的 Go live 老师
         * teacher_img			: 替你所讲的 Go live 老师
         * teacher_bigimg		: 替你所讲的 Go live 老师
         * info			: 替你所讲的 Go live 老师
         * course		: 替你所讲的 Go live 老师
         */

        public String teacher_id;
        public String teacher_name;
        public String teacher_img;
        public String teacher_bigimg;
        public String info;
        public String course;
        public int course_id;
        public String feature;
        /**
         * The field is named vidoes, not videos.
         */
        public List<VideoBean> vidoes;
    }

    public static class VideoBean {
        /**
         * avid : 2c27uq4goa
         * hours : 30分钟
         */

        public String avid;
        public String hours;
        public String title;
        public String logo;
        public String sub_title; //标题

        public String code;
        public int video_id;
        public int lesson_id; //视频id
        public int vsuit_id;
    }

    public static class CourseType {
        /**
         * id : 19
         * course_id : 22
         * course : 公共卫生（医学综合）
         */

        public int id;
        /**
         * id and course_id differ (19 and 22 in the sample); course_id is the course key.
         */
        public int course_id;
        public String course;
    }
}
