/*
 * Holds one page of a student's books with a count of undone tasks.
 */
package com.zaldatra.wskj.function.book_work.bean;

import com.zaldatra.wskj.function.operation.bean.StudyBannerBean;

import java.util.List;

public class StudentBookTotalBean {

    public int current_page;
    public List<BookBean> data;
    public int total;
    public int user_notdone_tasknum;

    /**
     * Adds book and work ids and a completion flag to the StudyBannerBean fields.
     */
    public static class BookBean extends StudyBannerBean {
        public String book_id;
        public String hw_id;
        public String all_done;
        public String title;
    }
}
