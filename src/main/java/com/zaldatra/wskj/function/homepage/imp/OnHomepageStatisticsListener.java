/*
 * Two statistics callbacks, one taking a group bean and one taking a child bean.
 */
package com.zaldatra.wskj.function.homepage.imp;

import com.zaldatra.wskj.function.homepage.bean.HomeDataBaseGroupBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;

public interface OnHomepageStatisticsListener {
    void addStatisticsMore(HomeDataBaseGroupBean groupBean);

    void advStatisticsClick(HomeDataChildBean childBean);
}
