/*
 * Holds a cloud course detail response: the course's DetailBean plus its book, teachers, chapters,
 * linked books and bindings. It reuses nested types from SchoolCourseDetailBean and BooksListBean.
 */
package com.zaldatra.wskj.commodity.bean;

import android.text.TextUtils;

import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;

import java.util.List;

public class CloudCourseDetailBean {


    public String id;
    public String code;
    public String course_id;
    public DetailBean detail;
    public SchoolCourseDetailBean.CourseBookBean coursebooks;
    public List<SchoolCourseDetailBean.TeacherBean> teachers;
    public List<CourseChapterProbationBean> chapters;
    public List<BooksListBean.BookBean> books;

    public String tip_title;
    public String tips;

    public BQArticleDetailBean.BQArticleShareBean share;
    /**
     * is_collect exists both here and in DetailBean, and the two are separate fields.
     */
    public int is_collect;

    //绑定刷题
    public String relation_zycourse_id;
    public List<BookCatDetailBean> relation_zycourses;


    public static class DetailBean {

        public String code;
        public String course;
        public String price;
        public String info;
        public int content_id;

        public String goods_id;
        public String usercounts;
        public String subcounts;
        public String now_price;

        public String avid;

        /**
         * 如果supplier_id=99或127 表示存在第三方合作，可用
         */
        public String supplier_id;
        public String supplier_coursecode;//第三方合作者课程id
        public String course_id;

        public int is_collect;
        public int is_signup;//是否已报名
        public String length_str;

        public List<String> detail_imgs;

        public String id;
        public String old_id;

        public String bigimg;

        /**
         * True only when supplier_id is exactly "99" or "127" and supplier_coursecode is
         * non-empty. For example, "99" with an empty code gives false, and "099" gives false
         * because the match is exact string equality.
         */
        public boolean isPartnerCourse() {
            //第三方课程ID支持只有99 127
            return !TextUtils.isEmpty(supplier_id) && ("99".equals(supplier_id) || "127".equals(supplier_id)) && !TextUtils.isEmpty(supplier_coursecode);
        }


    }


}
