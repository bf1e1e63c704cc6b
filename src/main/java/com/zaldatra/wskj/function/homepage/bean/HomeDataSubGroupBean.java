/*
 * Adds a list of child items to the tag-group fields it inherits.
 */
package com.zaldatra.wskj.function.homepage.bean;

import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;

import java.util.List;

public class HomeDataSubGroupBean extends HomeDataBaseGroupBean {
    public List<HomeDataChildBean> tag_list;
}
