/*
 * One labelled group of fixed selector children, as built by HomeCourseTotalBean.getFixTypeList.
 */
package com.zaldatra.wskj.function.homepage.bean;

import com.zaldatra.wskj.function.homepage.bean.child.HomeChildFixedTypeBean;

import java.util.List;

public class HomeFxiedTypeBean {
    public String text;
    public List<HomeChildFixedTypeBean> child;

}
