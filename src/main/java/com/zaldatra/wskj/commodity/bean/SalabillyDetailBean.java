/*
 * Holds a topic detail: its DetailBean with video fields, sub-entries identified by several ids,
 * and a paged list of BooksListBean.BookBean items.
 */
package com.zaldatra.wskj.commodity.bean;

import java.util.List;

public class SalabillyDetailBean {

    public DetailBean detail;
    public List<SubBean> subs;

    public List<BooksListBean.BookBean> list;
    public int page;

    public static class DetailBean {
        public String id;
        public String swt_id;//专题id
        public String title;
        public String fnm;
        public String avid_img;//详情视频封面图
        public String videofnm;//详情视频地址
    }


    public static class SubBean {
        public String title;
        public String sub_id;
        public String set_id;
        public String sub2_id;
    }

}
