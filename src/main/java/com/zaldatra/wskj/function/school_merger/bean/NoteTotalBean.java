/*
 * Holds a paged note list: paging fields from PageBaseBean plus NoteBean entries.
 */
package com.zaldatra.wskj.function.school_merger.bean;

import com.zaldatra.wskj.bean.PageBaseBean;
import com.zaldatra.wskj.cloud_course.bean.CCCourseNoteTotalBean;

import java.util.List;

public class NoteTotalBean extends PageBaseBean {
    public List<CCCourseNoteTotalBean.NoteBean> data;
}
