/*
 * Describes a student's progress in a work, with task counts, submissions and completion kept as
 * strings.
 */
package com.zaldatra.wskj.function.book_work.bean;

public class StudentBean {
    public String user_id;
    public String studentcode;
    public String name;
    public String hw_id;
    public String taskcount;
    public String submits;
    public String complete;
    public String class_id;
}
