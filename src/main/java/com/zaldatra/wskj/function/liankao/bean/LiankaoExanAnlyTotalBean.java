/*
 * Holds the exam analysis response: the course list plus data grouped by course, where each group
 * carries its course id, course name and a list of files.
 */
package com.zaldatra.wskj.function.liankao.bean;

import com.zaldatra.wskj.platform.bean.FileListBean;

import java.util.List;

/**
 * 联考考情分析bean
 */
public class LiankaoExanAnlyTotalBean {
    public List<LiankaoResultTotalBean.CourseBean> courses;
    public List<GroupBean> data;

    public static class GroupBean {
        public String course_id;
        public String coursename;
        public List<FileListBean.FileBean> list;
    }

    public static class ItemBean {
        public String fnm;
        public String id;
        public String course_id;
        public String exam_id;
        public String coursename;
        public String title;
    }
}
