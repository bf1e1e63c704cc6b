/*
 * Holds a past mock paper's id, name and free flag.
 */
package com.zaldatra.wskj.brushquestions.bean;

public class BQHistoryMockBean {

    public int paper_id;
    public String paper;
    public int isfree;
}
