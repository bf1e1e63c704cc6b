/*
 * Holds one error type: id, name and sort order.
 */
package com.zaldatra.wskj.brushquestions.bean;

public class BQErrorTypeBean {

    public int id;
    public String name;
    public int sortid;
}
