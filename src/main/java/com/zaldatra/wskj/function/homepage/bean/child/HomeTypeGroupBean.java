/*
 * Adds a list of HomeTypeOneBean children to the category fields of HomeChildTypeBean, keeping the
 * group serializable.
 */
package com.zaldatra.wskj.function.homepage.bean.child;

import com.zaldatra.wskj.function.homepage.bean.HomeTypeOneBean;

import java.io.Serializable;
import java.util.List;

public class HomeTypeGroupBean extends HomeChildTypeBean implements Serializable {
    public List<HomeTypeOneBean> child;
}
