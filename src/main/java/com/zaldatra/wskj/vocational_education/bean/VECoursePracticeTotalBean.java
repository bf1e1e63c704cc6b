package com.zaldatra.wskj.vocational_education.bean;

import java.util.List;

/**
 * 课程章节练习
 */
public class VECoursePracticeTotalBean {

    public String kind_id;
    public String course_id;
    public String year;
    /**
     * Starts at -1, so an unset value differs from 0, which means no permission.
     */
    public int is_jurisdiction = -1;//是否有权限 0无权限
    public String jurisdiction_txt;
    public String user_id;
    public List<VsuitBean> vsuits;

    public static class VsuitBean {
        public String vsuit_id;
        public String code;
        public String title;
        public String teacher;
        public String syear;
        public String course_id;
    }
}
