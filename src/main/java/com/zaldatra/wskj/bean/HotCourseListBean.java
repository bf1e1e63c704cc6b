/*
 * One list of HomepageBean.SuitBean entries and nothing else.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class HotCourseListBean {
    public List<HomepageBean.SuitBean> list;
}
