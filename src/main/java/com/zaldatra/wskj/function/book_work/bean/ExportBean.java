/*
 * Holds the two URLs returned for an export.
 */
package com.zaldatra.wskj.function.book_work.bean;

public class ExportBean {
    public String url;
    public String file_url;
}
