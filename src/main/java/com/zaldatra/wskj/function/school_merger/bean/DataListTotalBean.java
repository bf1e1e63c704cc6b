/*
 * Holds a file list: data carries a count and DataBean entries. Each entry has course and chapter
 * ids, file name, size, title, ordering and click fields.
 */
package com.zaldatra.wskj.function.school_merger.bean;

import java.util.List;

public class DataListTotalBean {

    public DataTotalBean data;

    public static class DataTotalBean {
        public int count;

        public List<DataBean> list;
    }

    public static class DataBean {

        public String course_id;
        public String chaptersub_id;
        public String chapter_id;
        public String para50;
        public String fnm;
        public String fsize;
        public String para50_id;
        public String xuhao;
        public String title;
        public String isshow;
        public String op_id;
        public String createtime;
        public String updatetime;
        public String clicks;
        public String sortid;

        /**
         * Only id and file_id are ints; every other field stays a string.
         */
        public int id;
        public int file_id;
    }
}
