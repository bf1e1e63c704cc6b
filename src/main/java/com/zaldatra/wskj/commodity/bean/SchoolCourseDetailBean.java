/*
 * Holds a school course detail response: the course DetailBean, share data, linked book, plan
 * lists, chapters, books and teachers. CloudCourseDetailBean reuses its nested CourseBookBean and
 * TeacherBean, and TeacherBean.getTag resolves one label from three fields.
 */
package com.zaldatra.wskj.commodity.bean;

import android.text.TextUtils;

import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;

import java.util.List;

public class SchoolCourseDetailBean {
    public String course_id;
    public DetailBean detail;


    //分享
    public BQArticleDetailBean.BQArticleShareBean share;


    //教材相关
    public CourseBookBean coursebooks;


    /**
     * msgs and course_plan share the CoursePlanBean type, and course_plan_detail is a single entry
     * of it.
     */
    public List<CoursePlanBean> msgs;
    public List<CoursePlanBean> course_plan;
    public CoursePlanBean course_plan_detail;


    public List<CourseChapterProbationBean> chapters;

    public List<BooksListBean.BookBean> books;

    public List<TeacherBean> teachers;


    public static class DetailBean {
        public String bigimg;

        public String course;
        public String info;

        /**
         * Same meaning as is_signup in CoursePlanBean, but kept per course here rather than per
         * plan.
         */
        public int is_signup;//是否已报名
        public List<String> detail_imgs;
        public String code;
        public int content_id;
        public String course_info;
        public String course_id;
        public int mocourse_id;
        public String goods_id;


        public String now_price;
        public String usercounts;
        public String fullcounts;
        /**
         * Dates are kept as raw strings; nothing in this class parses or compares them.
         */
        public String startdate;
        public String enddate;
        public String remark;

    }


    public static class CoursePlanBean {

        public int type;

        public String course_id;
        public String course;
        public String info;

        public String plan_id;//计划id
        public String usercounts;
        public String fullcounts;

        public String startdate;
        public String enddate;
        public String starttime;
        public String endtime;


        /**
         * 是否报名 1：已报名
         */
        public int is_signup;

    }


    public static class CourseBookBean {

        public int is_actived;

        public String book_id;

        public String tips;
        public String title;

    }


    public static class TeacherBean {
        public String teacher_id;


        public String teacher;
        public String course;

        public String img;
        public String info;


        /**
         * 标签依次取 para48、attr11、para16
         */
        public String attr11;
        public String para48;
        public String para16;


        public String getTag() {
            // The order is para48, then attr11, then para16. para16 is returned even when it is
            // empty, so the result can be null.
            if (!TextUtils.isEmpty(para48)) return para48;
            else if (!TextUtils.isEmpty(attr11)) return attr11;
            else return para16;
        }


    }


}
