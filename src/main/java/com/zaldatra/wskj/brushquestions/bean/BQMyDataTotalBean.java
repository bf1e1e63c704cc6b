/*
 * Paged "my data" list: a page number plus ProfileListBean.ProfileBean entries. The nested
 * BQFileBean is not referenced by these fields.
 */
package com.zaldatra.wskj.brushquestions.bean;

import com.zaldatra.wskj.bean.ProfileListBean;

import java.util.List;

public class BQMyDataTotalBean {

    /**
     * page : 1
     * list : [{"file_id":"1","title":"资料名称","date":"2019-09-10","class_title":"全部分类","createtime":"2019-09-01"},{"file_id":"1","title":"资料名称","date":"2019-09-10","class_title":"全部分类","createtime":"2019-09-01"},{"file_id":"1","title":"资料名称","date":"2019-09-10","class_title":"全部分类","createtime":"2019-09-01"}]
     */

    public int page;
    public List<ProfileListBean.ProfileBean> list;


    public static class BQFileBean {
        public String file_title;
        public int file_id;
        public String date;
        public String url;
        public String class_title;
        public String createtime;

        /**
         * Concatenates title and id with no separator: "Notes" and 1 give "Notes1", and a null
         * title gives "null1".
         */
        public String getFileTitle() {
            return file_title + file_id;
        }

    }
}
