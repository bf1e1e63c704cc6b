/*
 * One book's detail plus related books, both as HomepageBean.BookBean, and its files, each with
 * file and freefile paths.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class BookDetailBean {
    public HomepageBean.BookBean detail;
    public List<HomepageBean.BookBean> list;

    public int book_id;
    public int suit_id;
    public String code;

    public List<BookFileBean> book_file_list;

    public static class BookFileBean {
        public String title;
        public String file;
        public String freefile;
    }
}
