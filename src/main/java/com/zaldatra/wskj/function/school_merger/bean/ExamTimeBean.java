/*
 * Holds a timer as an int and its formatted text form.
 */
package com.zaldatra.wskj.function.school_merger.bean;

public class ExamTimeBean {

    public int timer;
    public String format_time;
}
