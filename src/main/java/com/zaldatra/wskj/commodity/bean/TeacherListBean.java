/*
 * Holds a teacher application page: explanation texts, a string list, a file with its title, and
 * ApplyBean entries, each with its own BookBean list.
 */
package com.zaldatra.wskj.commodity.bean;

import java.util.ArrayList;
import java.util.List;

public class TeacherListBean {


    //申请备注
    public ExplainBean explains;

    /**
     * An ArrayList rather than a List, unlike the other collection fields.
     */
    public ArrayList<String> class1;
    public String file;
    public List<ApplyBean> list;
    public String file_title;


    public static class ExplainBean{
        public String one_explain;
        public String two_explain;
        public String three_explain;
    }

    public static class ApplyBean {

        public String id;
        public String name;
        public String position;
        public String unit;
        public String address;
        public String mobile;
        public String major;
        public String info;
        public String usedate;
        public String usecounts;
        public int isshow;
        public int isOK;


        public String backinfo;
        public String para46_id;
        public String booktitle;
        public String createtime;
        public String updatetime;


        public List<BookBean> books;

    }

    /**
     * Distinct from BooksListBean.BookBean: it holds only ids, a title and a count string.
     */
    public static class BookBean {
        public String book_id;
        public String ts_id;

        public String title;
        public String counts;

    }


}
