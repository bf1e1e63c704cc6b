/*
 * Holds a display name, an integer icon value and an optional image string.
 */
package com.zaldatra.wskj.platform.bean;

public class BookFixBean {
    public String name;
    public int icon;
    public String img;

    public BookFixBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }
}
