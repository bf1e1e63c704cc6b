/*
 * Holds a teacher detail page: a profile in DetailBean, course names, three VideoBean lists for
 * different course groups, and shop books. Through getCourseBean, a VideoBean can turn itself into
 * the platform's SchoolCourseListBean.CourseBean.
 */
package com.zaldatra.wskj.vocational_education.bean;

import com.zaldatra.wskj.brushquestions.bean.BQShopTotalBean;
import com.zaldatra.wskj.platform.bean.SchoolCourseListBean;

import java.util.List;

/**
 * 职业教育老师详情
 */
public class VETeacherDetailBean {

    public int teacher_id;
    public DetailBean detail;
    public List<String> teacher_courses;
    public List<VideoBean> teacher_cur;
    public List<VideoBean> teacher_prepar_curs;
    public List<BQShopTotalBean.BQShopBean> books;
    public List<VideoBean> teacher_mo_cur;

    public static class DetailBean {

        public String appimg1;//老师头像
        public String teacher;
        public String feature;
        public String info;
        public String code;
        public String bigimg;
        public String remark;//评论
        public int teacher_id;
        public List<String> labels;
    }

    public static class VideoBean {
        //直播
        public String bigimg;
        public String title;
        public String code;
        public String img;
        public String avid;
        public String lesson;
        public String hours;

        public int is_signup;//是否预约 1 已预约
        public String mc_id;
        public String mc_code;
        public String clickcounts;
        public String usercounts;//预约人次
        public String cat_id;
        public String kind_id;
        public String vsuit_id;
        /**
         * isfree starts at 1 when the field is never set.
         */
        public int isfree = 1;

        //数据转换
        public SchoolCourseListBean.CourseBean getCourseBean() {
            // Builds a new CourseBean on each call and copies nine fields, mapping vsuit_id onto
            // course_id and title onto course. avid, lesson, hours, clickcounts, cat_id, kind_id
            // and isfree are not carried over, so the result has none of them.
            SchoolCourseListBean.CourseBean courseBean = new SchoolCourseListBean.CourseBean();

            courseBean.course_id = vsuit_id;
            courseBean.course = title;
            courseBean.img = img;
            courseBean.bigimg = bigimg;
            courseBean.usercounts = usercounts;
            courseBean.mc_id = mc_id;
            courseBean.mc_code = mc_code;
            courseBean.code = code;
            courseBean.is_signup = is_signup;
            return courseBean;
        }

    }
}
