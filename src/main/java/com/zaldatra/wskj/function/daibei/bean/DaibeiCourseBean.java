/*
 * One course record parsed from DaibeiRequest.getDaibeiCourses; every field is a String.
 */
package com.zaldatra.wskj.function.daibei.bean;

public class DaibeiCourseBean {
    public String kms;
    public String study;
    public String course;
    public String id;
    public String kind_id;
}
