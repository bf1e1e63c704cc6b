/*
 * One page of course results: the page number and its CourseBean entries.
 */
package com.zaldatra.wskj.commodity.bean;

import java.util.List;

public class CourseListBean {

    public int page;
    public List<CourseBean> list;



}
