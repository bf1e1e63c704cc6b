/*
 * Search result for book resources: a keyword plus a paged list in which each entry carries book
 * identifiers, titles, ISBN and editor as strings.
 */
package com.zaldatra.wskj.function.revisiontwo.bean;

import com.zaldatra.wskj.bean.PageBaseBean;

import java.util.List;

public class BookResourceTotalBean {
    public String keyword;
    public PageBean data;
    
    public static class PageBean extends PageBaseBean {
        public List<BookResourceBean> data;
    }
    
    /**
     * BookResourceDownloadDialog copies book_id, b_title, isbn and editor from this bean onto
     * every file it lists.
     */
    public static class BookResourceBean {
        public String book_id;
        public String bf_id;
        public String b_title;
        public String isbn;
        public String editor;
        public String title;
    }
    
}
