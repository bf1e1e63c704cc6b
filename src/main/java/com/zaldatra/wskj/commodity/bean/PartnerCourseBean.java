/*
 * Holds a single url string for a partner course.
 */
package com.zaldatra.wskj.commodity.bean;

public class PartnerCourseBean {

    public String url;
}
