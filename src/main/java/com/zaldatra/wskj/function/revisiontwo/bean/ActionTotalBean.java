/*
 * Pairs a page identifier with the list of home child entries that belong to that page.
 */
package com.zaldatra.wskj.function.revisiontwo.bean;

import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;

import java.util.List;

public class ActionTotalBean {
    public String page_id;
    public List<HomeDataChildBean> pageTags;
}
