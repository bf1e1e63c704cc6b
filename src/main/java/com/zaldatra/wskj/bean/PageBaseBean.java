/*
 * Paging counters held as ints: current page, total count, last page number and page size.
 */
package com.zaldatra.wskj.bean;

public class PageBaseBean {
    public int current_page;
    public int total;
    public int last_page;
    public int per_page;
}
