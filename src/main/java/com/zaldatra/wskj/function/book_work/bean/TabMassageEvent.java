/*
 * Carries the book id, work id, tab list and selected tab as one event.
 */
package com.zaldatra.wskj.function.book_work.bean;

import com.zaldatra.wskj.function.book_work.enun.TabEnum;

import java.util.List;

public class TabMassageEvent {
    public String bookId;
    public String hwId;
    public List<BookWorkIndexBean.TabBean> tabs;
    public TabEnum tabEnum;

    public TabMassageEvent(String bookId, String hwId, List<BookWorkIndexBean.TabBean> tabs, TabEnum tabEnum) {
        this.bookId = bookId;
        this.hwId = hwId;
        this.tabs = tabs;
        this.tabEnum = tabEnum;
    }
}
