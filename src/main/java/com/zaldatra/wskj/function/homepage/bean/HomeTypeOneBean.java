/*
 * First level of a type tree: HomeTypeOneBean holds HomeTypeTwoBean entries, which hold
 * HomeChildTypeBean entries.
 */
package com.zaldatra.wskj.function.homepage.bean;

import com.zaldatra.wskj.function.homepage.bean.child.HomeChildTypeBean;

import java.io.Serializable;
import java.util.List;

public class HomeTypeOneBean extends HomeChildTypeBean implements Serializable {

    public List<HomeTypeTwoBean> child;
}
