/*
 * Holds one page of discussion topics, each with its author, teacher, text, and discussion and
 * participant counts.
 */
package com.zaldatra.wskj.function.ebook.bean;

import com.zaldatra.wskj.bean.PageBaseBean;

import java.util.List;

//话题列表，分页数据
public class TalkListTotalBean {
    public PageBean data;

    public static class PageBean extends PageBaseBean {
        public List<TalkBean> data;
    }

    /**
     * Every field is a string, so the caller must parse counts such as subcounts before doing any
     * arithmetic.
     */
    public static class TalkBean {
        public String createtime;
        public String id;//话题id
        public String partnercode;
        public String post_name;
        public String course_id;
        public String teacher_id;//老师id
        public String talk;//话题内容
        public String post;//话题内容
        public String post_createtime;
        public String subcounts;//讨论数
        public String usercounts;//参与人数
    }
}
