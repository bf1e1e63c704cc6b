/*
 * Pairs a student's info with that student's work page.
 */
package com.zaldatra.wskj.function.book_work.bean;

public class StudentDetailBean {
    public StudentBean info;
    public BookWorkTotalBean data;
}
