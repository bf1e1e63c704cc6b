/*
 * A type entry that adds a list of child type entries.
 */
package com.zaldatra.wskj.function.homepage.bean;

import com.zaldatra.wskj.function.homepage.bean.child.HomeChildTypeBean;

import java.util.List;

public class HomeTypeBean extends HomeChildTypeBean{

    public List<HomeChildTypeBean> child;
}
