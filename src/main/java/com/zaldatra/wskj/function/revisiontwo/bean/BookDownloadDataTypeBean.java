/*
 * Plain holder filled only through its constructor with a modle value, a display text and an image
 * resource id.
 */
package com.zaldatra.wskj.function.revisiontwo.bean;

public class BookDownloadDataTypeBean {
    public BookDownloadDataTypeBean(int modle, String text, int imgResId) {
        this.modle = modle;
        this.text = text;
        this.imgResId = imgResId;
    }
    public int modle;
    public String text;
    public int imgResId;
}
