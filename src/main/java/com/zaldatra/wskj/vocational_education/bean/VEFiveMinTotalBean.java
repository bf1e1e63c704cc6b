/*
 * Holds one page of five-minute review items, each linking a course, lesson and vsuit with a title
 * and image, plus an isfree flag for the page.
 */
package com.zaldatra.wskj.vocational_education.bean;

import java.util.List;

/**
 * 五分钟速记预约
 */
public class VEFiveMinTotalBean {

    /**
     * 当前页码
     */
    public int page;
    public int isfree;
    public List<VEFiveMinBean> list;

    public static class VEFiveMinBean {
        public int course_id;
        public String title;
        public String avid;
        public String object_img;
        public String course;
        public String lesson;
        public String vsuit_id;
        public String lesson_id;
    }

}
