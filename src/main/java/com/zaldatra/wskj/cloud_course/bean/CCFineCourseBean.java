/*
 * Data holder for one featured course entry: ids, code, course name, images, user count, collect
 * flag, two teacher fields and the study position.
 */
package com.zaldatra.wskj.cloud_course.bean;

import android.text.TextUtils;

/**
 * 精品课程的
 */
public class CCFineCourseBean {

    public String mc_id;
    public String code;
    public String course;
    public String img;
    public String bigimg;
    public String usercounts;
    public int is_collect;
    public String teachers;
    public String teacher;
    public String study_desc;
    public String chaptersub_id;
    public String chapter_id;

    /**
     * Prefers teacher, then teachers, and returns an empty string rather than null when both are
     * empty, so the result can be set as text directly.
     */
    public String getTeacher(){
        if (!TextUtils.isEmpty(teacher)){
            return teacher;
        }else if (!TextUtils.isEmpty(teachers)){
            return teachers;
        }else {
            return "";
        }
    }
}
