/*
 * One answer-sheet cell: its index as text and a status code.
 */
package com.zaldatra.wskj.bean;

public class SheetBean {
    public String index;
    public int status;//0 未做，1，做过，2 答对，3 答错

    public SheetBean(){}

    public SheetBean(String index,int status) {
        this.index = index;
        this.status = status;
    }
}
