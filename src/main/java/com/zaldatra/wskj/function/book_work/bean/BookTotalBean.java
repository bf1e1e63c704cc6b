/*
 * Holds one page of books: a count, a page number and BookBean entries. Each entry carries ids, a
 * title, a QR code, counts, an H5 link and share data.
 */
package com.zaldatra.wskj.function.book_work.bean;

import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;

import java.util.List;

public class BookTotalBean {
    public int count;
    public List<BookBean> list;
    public int page;

    public static class BookBean {
        public String book_id;
        public String hw_id;
        public String id;
        public String QRcode;
        public String title;
        public int subcounts;
        public int is_one;
        public String user_id;
        public String h5_urL;
        public BQArticleDetailBean.BQArticleShareBean share;
    }

}
