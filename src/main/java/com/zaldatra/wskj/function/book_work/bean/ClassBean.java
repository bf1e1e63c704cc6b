/*
 * Describes a class with its student and assignment counts. WorkScoreManagerAdapter displays it.
 */
package com.zaldatra.wskj.function.book_work.bean;

import com.zaldatra.wskj.function.book_work.enun.BookWorkIndexEnum;

public  class ClassBean {
    public String id;
    public String name;
    public String qrcode;
    public int usercounts;
    public int subcounts;
    public String createtime;
    public String updatetime;
    /**
     * The adapter uses this ordinal as the view type. Setting it to empty turns the item into a
     * placeholder row.
     */
    public BookWorkIndexEnum bookWorkIndexEnum = BookWorkIndexEnum.content;
    public String export_url;
}
