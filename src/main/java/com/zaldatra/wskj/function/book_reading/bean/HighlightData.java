/*
 * Plain mutable holder for one highlight, handed to the folioreader library through the HighLight
 * interface. Every field starts unset (null, or 0 for pageNumber) and changes only through its own
 * setter. No setter validates its value.
 */
package com.zaldatra.wskj.function.book_reading.bean;

import com.folioreader.model.HighLight;

import java.util.Date;

/**
 * 电子书高亮数据，由assets中的highlights_data.json解析而来
 */
public class HighlightData implements HighLight {
    private String bookId;
    private String content;
    /**
     * The setter stores the caller's Date reference, so changing that Date afterwards also changes
     * this highlight's date.
     */
    private Date date;
    private String type;
    private int pageNumber;
    private String pageId;
    private String rangy;
    private String uuid;
    private String note;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getRangy() {
        return rangy;
    }

    public void setRangy(String rangy) {
        this.rangy = rangy;
    }

    /**
     * Accessor with an upper-case name that reads the uuid field; setUUID is the only method that
     * writes it.
     */
    public String getUUID() {
        return uuid;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
