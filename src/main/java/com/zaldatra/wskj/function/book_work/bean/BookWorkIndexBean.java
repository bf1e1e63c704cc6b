/*
 * Holds the work home screen data: the current book, the list of books, tabs, two URLs and an ad.
 */
package com.zaldatra.wskj.function.book_work.bean;

import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.function.book_work.enun.BookWorkIndexEnum;
import com.zaldatra.wskj.function.book_work.enun.TabEnum;

import java.util.List;

public class BookWorkIndexBean {

    public ChooseBookBean book;
    public List<ChooseBookBean> books;
    public List<TabBean> tabs;
    public String customer_url;
    public String help_url;
    public BQHomeTotalBean.BQHomeAdvBean ad;

    public static class TabBean {
        public String desc;
        public String tab;
        public String title;
        /**
         * Defaults to content, so a tab counts as a normal entry unless it is changed to another
         * value.
         */
        public BookWorkIndexEnum bookWorkIndexEnum = BookWorkIndexEnum.content;

        /**
         * Does a linear search for the first TabEnum whose tab equals this tab string. It returns
         * null when no constant matches, so callers must handle null.
         */
        public TabEnum getTabEnum() {
            for (TabEnum te:TabEnum.values()) {
                if (te.tab.equals(tab)) {
                    return te;
                }
            }
            return null;
        }
    }
}
