/*
 * Pairs an image resource id with a text for one list entry.
 */
package com.zaldatra.wskj.function.book_work.bean;

public class ListImportBean {
    public int imgId;
    public String text;

    public ListImportBean(int imgId, String text) {
        this.imgId = imgId;
        this.text = text;
    }
}
