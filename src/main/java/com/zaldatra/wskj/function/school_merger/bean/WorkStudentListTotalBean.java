/*
 * Models the paginated list of students for one assignment, as three nested layers that each call
 * their child field data. The outer data holds a TotalBean, whose data is a PageBean, whose data
 * is the list of StudentBean rows. PageBean adds that list to whatever it inherits from
 * PageBaseBean. To reach one student, a caller walks data.data.data and must allow for a null at
 * each level.
 */
package com.zaldatra.wskj.function.school_merger.bean;

import com.zaldatra.wskj.bean.PageBaseBean;

import java.util.List;

/** 课程 作业 学生 列表 */
public class WorkStudentListTotalBean {
    /**
     * data : {"code":1,"msg":"","data":{"current_page":1,"data":[{"class_id":"10057","order_num":"1","classnm":"学生1","name":"00101","college":"测试准","partnercode":"658","getscore":"10分","hw_id":"311","starttime":"2018-01-02","endtime":"2018-01-10","ischeck":1,"status":1,"status_text":"待批改","checktime":"","percent":""}],"from":1,"last_page":1,"next_page_url":null,"per_page":10,"prev_page_url":null,"to":1,"total":1}}
     */

    public TotalBean data;

    /**
     * Only the inner page is declared here, so the code and msg shown in the sample have no fields
     * to land in.
     */
    public static class TotalBean {
        /**
         * code : 1
         * msg :
         * data : {"current_page":1,"data":[{"class_id":"10057","order_num":"1","classnm":"学生1","name":"00101","college":"测试准","partnercode":"658","getscore":"10分","hw_id":"311","starttime":"2018-01-02","endtime":"2018-01-10","ischeck":1,"status":1,"status_text":"待批改","checktime":"","percent":""}],"from":1,"last_page":1,"next_page_url":null,"per_page":10,"prev_page_url":null,"to":1,"total":1}
         */

        public PageBean data;
    }

    /**
     * The list is the only member declared here. The page numbers from the sample, such as
     * current_page and total, are left to the superclass.
     */
    public static class PageBean extends PageBaseBean {

        /**
         * current_page : 1
         * data : [{"class_id":"10057","order_num":"1","classnm":"学生1","name":"00101","college":"测试准","partnercode":"658","getscore":"10分","hw_id":"311","starttime":"2018-01-02","endtime":"2018-01-10","ischeck":1,"status":1,"status_text":"待批改","checktime":"","percent":""}]
         * from : 1
         * last_page : 1
         * next_page_url : null
         * per_page : 10
         * prev_page_url : null
         * to : 1
         * total : 1
         */

        public List<StudentBean> data;
    }

    /**
     * Ids, dates and scores are kept as strings, as the sample sends them. getscore in particular
     * holds text with a unit, e.g. 10分, so it cannot be read as a number.
     */
    public static class StudentBean {
        /**
         * class_id : 10057
         * order_num : 1
         * classnm : 学生1
         * name : 00101
         * college : 测试准
         * partnercode : 658
         * getscore : 10分
         * hw_id : 311
         * starttime : 2018-01-02
         * endtime : 2018-01-10
         * ischeck : 1
         * status : 1
         * status_text : 待批改
         * checktime :
         * percent :
         */

        public String class_id;
        public String order_num;
        public String classnm;
        public String name;
        public String college;
        public String partnercode;
        public String getscore;
        public String hw_id;
        public String starttime;
        public String endtime;
        public int ischeck;
        /**
         * This is numeric, while status_text carries its display wording, e.g. status 1 with
         * status_text 待批改.
         */
        public int status;//提交状态
        public String status_text;
        /**
         * The sample sends an empty string here, as it also does for percent.
         */
        public String checktime;//批阅时间
        public String percent;
    }
}
