/*
 * Models one page of course assignments, together with a map of assignment-state labels. The same
 * PaginateBean shape may arrive under either the paginate key or the data key, and getPaginateBean
 * hides which one was filled. Each page holds its totals and a list of WorkBean rows.
 */
package com.zaldatra.wskj.function.school_merger.bean;

import java.util.LinkedHashMap;
import java.util.List;

/** 课程--作业 */
public class WorkTotalBean {

    /**
     * LinkedHashMap keeps its keys in insertion order, so iterating it yields the entries in the
     * order they were added.
     */
    public LinkedHashMap<String, String> hw_state;

    public PaginateBean paginate;
    /**
     * This has the same type as paginate. Callers should read through getPaginateBean instead of
     * picking one of the two fields.
     */
    public PaginateBean data;

    /**
     * Returns paginate when it is non-null and otherwise falls back to data. If neither key was
     * filled, the result is null.
     */
    public PaginateBean getPaginateBean() {
        if (paginate != null) {
            return paginate;
        }

        return data;
    }

    public static class PaginateBean {
        /**
         * total : 2
         * per_page : 5
         * current_page : 1
         * last_page : 1
         * data : [{"chapter_id":"770","paper_id":"1","chapter":"第八章 第一节","shortchapter":"第八章 第一节","chaptersub":"科目名称","chaptersub_id":"10","hw_id":"10260","isoperation":"0","status":"0","getscore":null,"fullscore":"19","college":"学校名称","title":"作业名称","enddate":"2019-03-02 08:00:00","status_desc":"","hw_state":"未抽样"},{"chapter_id":"770","paper_id":"1","chapter":"第八章 第一节","shortchapter":"第八章 第一节","chaptersub":"科目名称","chaptersub_id":"12","hw_id":"10259","isoperation":"1","status":"302","getscore":null,"fullscore":"19","college":"学校名称","title":"111","enddate":"2019-03-07 04:44:00","status_desc":"","hw_state":"未抽样"}]
         */

        public int total;
        public int per_page;
        public int current_page;
        public int last_page;
        /**
         * This can hold fewer rows than per_page on the last page, e.g. total 2 with per_page 5
         * gives a single page of 2.
         */
        public List<WorkBean> data;
    }

    /**
     * Numeric-looking values such as status "302" and hw_id are kept as strings. getscore can be
     * null, as it is in the sample.
     */
    public static class WorkBean {
        /**
         * chapter_id : 770
         * paper_id : 1
         * chapter : 第八章 第一节
         * shortchapter : 第八章 第一节
         * chaptersub : 科目名称
         * chaptersub_id : 10
         * hw_id : 10260
         * isoperation : 0
         * status : 0
         * getscore : null
         * fullscore : 19
         * college : 学校名称
         * title : 作业名称
         * enddate : 2019-03-02 08:00:00
         * status_desc :
         * hw_state : 未抽样
         */

        public String chapter_id;
        public String paper_id;
        public String chapter;
        public String shortchapter;
        public String chaptersub;
        public String chaptersub_id;
        public String hw_id;
        public String isoperation;
        public String status;
        public String getscore;
        public String fullscore;
        public String college;
        public String title;
        public String enddate;
        public String status_desc;
        public String hw_state;
    }
}
