/*
 * Holds the list of ad entries returned for a page's banner request.
 */
package com.zaldatra.wskj.function.operation.bean;

import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;

import java.util.List;

public class BannerBean {
    public List<HomeDataChildBean> advs;
}
