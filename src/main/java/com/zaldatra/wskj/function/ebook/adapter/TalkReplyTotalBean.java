/*
 * Holds a talk detail response: the talk itself and a page of replies, where each reply carries a
 * tree of child replies. The classes hold public fields only and contain no logic.
 */
package com.zaldatra.wskj.function.ebook.adapter;

import com.zaldatra.wskj.bean.PageBaseBean;

import java.util.List;

public class TalkReplyTotalBean {
    public pageBean data;
    public TalkBean talk;

    /**
     * Adds the reply list to the paging fields inherited from PageBaseBean.
     */
    public static class pageBean extends PageBaseBean {
        public List<ReplyBean> data;
    }

    public static class ReplyBean {
        public String createtime;
        public String fullpath;
        public String id;
        public String isshow;
        public String name;
        public String open;
        public String partnercode;
        public String talk_id;
        public String top_partnercode;
        public String topname;
        public String top_id;
        public String two_layer;
        public String post;
        public String post_id;
        public List<ChildBean> child;
    }

    public static class ChildBean {
        public String createtime;
        public String id;
        public String name;
        public String partnercode;
        public String talk_id;
        public String topname;
        public String top_partnercode;
        public String top_id;
        /**
         * The child adapter shows the plain name：post form when this is "1" or topname is empty;
         * otherwise it names topname as the person replied to.
         */
        public String two_layer;
        public String post;
        public String post_id;
        public int child_num;
        /**
         * This list holds the same type as its enclosing class, so replies can nest to any depth,
         * and the child adapter adds one nested list per level.
         */
        public List<ChildBean> child;
    }

    public static class ChildTwoBean {
        public String createtime;
        public String id;
        public String name;
        public String partnercode;
        public String talk_id;
        public String topname;
        public String top_partnercode;
        public String top_id;
        public String two_layer;
        public String post;
        public String post_id;
    }

    public static class TalkBean {
        public String id;
        public String talk;
    }
}
