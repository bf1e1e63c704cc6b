/*
 * Holds a result list response: a page of exam products, the query parameters and the course list
 * that the exam analysis bean also reuses.
 */
package com.zaldatra.wskj.function.liankao.bean;

import java.util.List;

public class LiankaoResultTotalBean {

    public LiankaoGoodsTotalBean.PageBean data;
    public ParamsBean params;
    public List<CourseBean> courses;

    public static class ParamsBean {
        public String province_id;
        public String type;
    }

    public static class CourseBean {
        public String id;
        public String course_id;
        public String coursename;
        /**
         * iszy 是否专业课
         */
        public String iszy;
        public String status;

    }
}
