/*
 * Holds a paged discussion list: paging fields from PageBaseBean plus DiscussBean entries.
 */
package com.zaldatra.wskj.function.school_merger.bean;

import com.zaldatra.wskj.bean.PageBaseBean;
import com.zaldatra.wskj.cloud_course.bean.CCCourseDiscussTotalBean;

import java.util.List;

public class DiscussTotalBean extends PageBaseBean {
    public List<CCCourseDiscussTotalBean.DiscussBean> data;
}
