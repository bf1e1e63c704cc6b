/*
 * Wraps one page of courses with its paging numbers. Courses may come under either data or list,
 * both typed as CourseBean.
 */
package com.zaldatra.wskj.function.school_merger.bean;

import java.util.List;

public class CourseListTotalBean {
    public DataBean data;

    public static class DataBean {
        public int current_page;
        public int last_page;
        public int per_page;
        public int total;
        public int count;

        public List<CourseBean> data;
        public List<CourseBean> list;
    }
}
