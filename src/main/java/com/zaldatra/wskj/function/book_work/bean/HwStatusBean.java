/*
 * Reports a work id and whether it is present.
 */
package com.zaldatra.wskj.function.book_work.bean;

public class HwStatusBean {
    public String hw_id;
    public boolean has;
}
