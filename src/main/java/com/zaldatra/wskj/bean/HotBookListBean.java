/*
 * Two book lists, both using HomepageBean.BookBean for each entry.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class HotBookListBean {
    public List<HomepageBean.BookBean> booklist;
    public List<HomepageBean.BookBean> booksuits; //专项冲刺

}
