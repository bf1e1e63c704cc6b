/*
 * Pairs one discussion post with a paged reply list. Each reply reuses the same DiscussBean type
 * as the post.
 */
package com.zaldatra.wskj.function.school_merger.bean;

import com.zaldatra.wskj.bean.PageBaseBean;
import com.zaldatra.wskj.cloud_course.bean.CCCourseDiscussTotalBean;

import java.util.List;

public class DiscussReplyTotalBean {

    public CCCourseDiscussTotalBean.DiscussBean post;
    public ReplyTotalBean reply;

    public static class ReplyTotalBean extends PageBaseBean{
        public List<CCCourseDiscussTotalBean.DiscussBean> data;
    }
}
