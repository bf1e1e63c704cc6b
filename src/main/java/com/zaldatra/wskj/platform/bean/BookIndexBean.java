/*
 * Book index payload: advertisement lists, book groups, articles, a single middle advertisement
 * and one new-book group.
 */
package com.zaldatra.wskj.platform.bean;

import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;

import java.util.List;

public class BookIndexBean {
    public List<BQHomeTotalBean.BQHomeAdvBean> advs;
    public List<BookListBean> book_list;
    public List<NewsBean> articles;
    public BQHomeTotalBean.BQHomeAdvBean middle_advs;
    public BookListBean newbook_list;

    /**
     * A book group with the HomeDataChildBean fields plus a params string, a new-book flag and its
     * list of books.
     */
    public static class BookListBean extends HomeDataChildBean {

        public String params;
        public boolean self_is_newbook_list;
        public  List<BooksListBean.BookBean> books;

    }
}
