/*
 * Second level of the type tree, holding plain HomeChildTypeBean children.
 */
package com.zaldatra.wskj.function.homepage.bean;

import com.zaldatra.wskj.function.homepage.bean.child.HomeChildTypeBean;

import java.util.List;

public class HomeTypeTwoBean extends HomeChildTypeBean {

    public List<HomeChildTypeBean> child;
}
