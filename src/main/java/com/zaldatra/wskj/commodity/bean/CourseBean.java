/*
 * Represents one course in lists, extending StudyBannerBean with ids, counts, prices and supplier
 * fields. Helper methods decide validity, partner status, display title and user count, and
 * getCourseBean copies a subset of the fields into a SchoolCourseListBean.CourseBean.
 */
package com.zaldatra.wskj.commodity.bean;

import android.text.TextUtils;

import com.zaldatra.wskj.function.operation.bean.StudyBannerBean;
import com.zaldatra.wskj.platform.bean.SchoolCourseListBean;
import com.zaldatra.wskj.util.DataConversionUtil;

public class CourseBean extends StudyBannerBean {

    public String code;
    public String course;
    public String course_id;
    public String teachers;
    public String title;
    public String usercounts;
    public String info;
    public String hours;
    /**
     * 原价
     */
    public String price;
    public String now_price;
    public String baseprice;
    public String salescounts;
    public String lessoncounts;
    public String img;
    public String bigimg;

    public String study_desc;

    public String is_valid;//判断0就是失效

    public int content_id;

    public String chapter_id;
    public String chaptersub_id;
    public String video_id;

    public String class_id;
    public String mc_id;

    public String book_id;

    public String file_id;

    public String supplier_id;
    public String supplier_coursecode;


    public String vsuit_id;


    public boolean courseIsValid() {
        // Only the exact string "0" marks a course invalid; null, empty or any other value counts
        // as valid.
        return !"0".equals(is_valid);
    }


    /**
     * 如果supplier_id=99或127 表示存在第三方合作，可用
     */
    public boolean isPartnerCourse() {
        return !TextUtils.isEmpty(supplier_id) && ("99".equals(supplier_id) || "127".equals(supplier_id)) && !TextUtils.isEmpty(supplier_coursecode);
    }


    public String getTitle() {
        // Prefers course over title; getCourseBean below uses the opposite order.
        return TextUtils.isEmpty(course) ? title : course;
    }

    public String getUsercounts() {
        String connerCount;

        //usercounts为空时使用salescounts
        if (TextUtils.isEmpty(usercounts)) connerCount = salescounts;
        else connerCount = usercounts;


        // Returns the chosen count only if it is non-empty and DataConversionUtil.parseInteger
        // gives at least 0; otherwise returns "0". For example, a null usercounts with salescounts
        // "15" selects "15", which is returned when the parser reads it as non-negative.
        if (!TextUtils.isEmpty(connerCount) && DataConversionUtil.parseInteger(connerCount) >= 0) {
            return connerCount;
        } else {
            return "0";
        }

    }


    public SchoolCourseListBean.CourseBean getCourseBean() {
        SchoolCourseListBean.CourseBean temp = new SchoolCourseListBean.CourseBean();
        // Here title wins when it is set, else course. usercounts is copied raw rather than
        // through getUsercounts, so it may be null.
        if (TextUtils.isEmpty(title)) temp.course = course;
        else temp.course = title;
        temp.course_id = course_id;
        temp.class_id = class_id;
        temp.content_id = content_id;
        temp.code = code;
        temp.usercounts = usercounts;
        temp.img = img;
        temp.bigimg = bigimg;
        temp.mc_id = mc_id;
        return temp;
    }

}
