/*
 * Holds a student's info plus one page of that student's tasks.
 */
package com.zaldatra.wskj.function.book_work.bean;

import java.util.List;

public class StudentTotalBean {
    public StudentInfoBean info;
    public ListBean list;

    public static class StudentInfoBean {
        public String id;
        public String user_id;
        public String studentcode;
        public String name;
        public String done;
        public String notdone;
    }

    public static class ListBean {
        public int current_page;
        /**
         * Reuses TaskTotalBean.StudentTaskBean for each task row, so the score getters there also
         * apply here.
         */
        public List<TaskTotalBean.StudentTaskBean> data;
        public int last_page;
        public int per_page;
        public int total;
    }
}
