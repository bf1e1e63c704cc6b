/*
 * Holds a page of work items together with the student they belong to. Both pagination styles are
 * present (count and page, total and current_page), along with two item lists, data and list.
 */
package com.zaldatra.wskj.function.book_work.bean;

import com.zaldatra.wskj.function.book_work.enun.BookWorkIndexEnum;

import java.util.List;

public class BookWorkTotalBean {
    public int count;
    public StudentBean student;
    public List<WorkBean> data;
    public List<WorkBean> list;
    public int total;
    public int page;
    public int current_page;

    public static class WorkBean {
        public String id;
        public String hw_id;
        public String book_id;
        public String title;
        public String starttime;
        public String endtime;
        public String tips;
        public String complete;
        public String updatetime;
        public String createtime;
        public int isdone;
        public String status;
        public String student_id;
        public int docounts;
        public int undocounts;
        public String chapter_id;
        public String chaptersub_id;
        public String hwsub_id;
        public boolean assigned;
        public boolean is_expired;
        public boolean selfSelectState;
        public int topiccounts;
        public String task_id;
        /**
         * Defaults to content, so each item is a normal row unless it is set to another constant,
         * such as empty, for a placeholder row.
         */
        public BookWorkIndexEnum bookWorkIndexEnum = BookWorkIndexEnum.content;
    }
}
