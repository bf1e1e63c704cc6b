/*
 * Groups search results by kind: schools, question categories, books and three course lists, along
 * with a page number and cat_id. It has no logic, so each field stays null or 0 until it is set.
 */
package com.zaldatra.wskj.platform.bean;

import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.cloud_school.bean.CSSChoolTotalBean;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.commodity.bean.CourseBean;

import java.util.List;

public class SearchIndexBean {

    public List<CSSChoolTotalBean.SchoolBean> school_list;
    public List<BQHomeTotalBean.BQHomeCatBean> cats;

    public List<CourseBean> cur_list;
    public String cat_id;
    public List<BooksListBean.BookBean> book_list;
    public List<CourseBean> suit_list;
    public List<CourseBean> list;
    public int page;
}
