/*
 * Serializable message pairing a WordTotalBean with a Type that names the word screen or mode it
 * is meant for. The two-argument constructor leaves the book, homework and chapter ids null; the
 * five-argument one sets them for opening a view of results, and setters can change any field
 * afterwards.
 */
package com.zaldatra.wskj.function.just_vocabulary.bean;

import java.io.Serializable;

public class WordMessageEvent implements Serializable{

    public enum  Type{
        work,work_look, look,study,choose
    }

    private WordTotalBean totalBean;
    private Type type;

    //跳转查看的参数
    private String book_id;
    private String hw_id;
    private String chaptersub_id;

    /**
     * The book, homework and chapter ids stay null here; use the longer constructor or the setters
     * when a receiver needs them.
     */
    public WordMessageEvent(WordTotalBean totalBean, Type type) {
        this.totalBean = totalBean;
        this.type = type;
    }


    // 查看
    public WordMessageEvent(WordTotalBean totalBean, Type type,String book_id, String hw_id, String chaptersub_id) {
        this.totalBean = totalBean;
        this.type = type;
        this.book_id = book_id;
        this.hw_id = hw_id;
        this.chaptersub_id = chaptersub_id;
    }

    public WordTotalBean getTotalBean() {
        return totalBean;
    }

    public void setTotalBean(WordTotalBean totalBean) {
        this.totalBean = totalBean;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getBook_id() {
        return book_id;
    }

    public String getHw_id() {
        return hw_id;
    }

    public String getChaptersub_id() {
        return chaptersub_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setHw_id(String hw_id) {
        this.hw_id = hw_id;
    }

    public void setChaptersub_id(String chaptersub_id) {
        this.chaptersub_id = chaptersub_id;
    }
}
