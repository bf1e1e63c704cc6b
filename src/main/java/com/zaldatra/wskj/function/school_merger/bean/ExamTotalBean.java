/*
 * Holds a paged exam list whose page may arrive under either paginate or data. getPaginateBean
 * returns paginate when it is non-null and otherwise data, which may itself be null, so callers
 * still need a null check. ExamBean holds one exam's ids, times, scores and status text.
 */
package com.zaldatra.wskj.function.school_merger.bean;

import java.util.List;

public class ExamTotalBean {

    public PaginateBean paginate;
    public PaginateBean data;

    public PaginateBean getPaginateBean() {
        if (paginate != null) {
            return paginate;
        }

        return data;
    }

    public static class PaginateBean {
        public int current_page;
        public int last_page;
        public int per_page;
        public int total;

        public List<ExamBean> data;
    }

    /**
     * ispub, ischeck and state are ints; all other fields, including ids, times and scores, are
     * strings.
     */
    public static class ExamBean {

        public String exam_id;
        public String main_exam_id;
        public String starttime;
        public String endtime;
        public String exam;
        public String isshow;
        public String status;
        public int ispub;
        public String score;
        public String examstart;
        public String examend;
        public String examlong;
        public String getscore;
        public String isoperation;
        public int ischeck;
        public String app_btn_desc;
        public String exam_type_desc;
        public String exam_type_state;
        public String status_desc;

        public int state;
        public String paper_id;
        public String topic_id;
    }

}
