/*
 * Holds a page of course discussion entries, or a single post, together with the query ids and
 * paging fields. Several pairs of DiscussBean fields carry the same data under two names, and each
 * getter returns the first field when it is non-empty, otherwise the second, so views read one
 * shape. DiscussBean is Serializable so entries can be passed through Java serialization.
 */
package com.zaldatra.wskj.cloud_course.bean;

import android.text.TextUtils;

import com.zaldatra.wskj.bean.UserBean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程讨论
 */
public class CCCourseDiscussTotalBean {

    public String user_id;
    public String mc_id;
    public String chapter_id;
    public String chaptersub_id;
    public int page;
    public int count;
    public List<DiscussBean> list;
    public DiscussBean post;

    public static class DiscussBean implements Serializable {
        public String id;
        public String post_id;
        public String reply_id;
        public String user_id;
        public String chapter_id;
        public String chaptersub_id;
        public String course_id;
        public String info;
        public String img;
        public String updatetime;
        public String createtime;
        public int del_rule;
        public int isok;
        public String okcounts;

        public String name;
        public String userhead;
        public String replies;

        public String nike;
        public String reply_counts;

        public int is_click;

        /**
         * Falls back to id when post_id is null or empty. For example, post_id "12" with id "40"
         * gives "12", and an entry with only id "7" gives "7".
         */
        public String getPostId() {
            return !TextUtils.isEmpty(post_id) ? post_id : id;
        }

        /**
         * True for the signed-in user's own entries, compared with UserBean's user_id; for anyone
         * else's, true only when del_rule is 1. An empty user_id never counts as the user's own.
         */
        public boolean isDelete() {
            if (!TextUtils.isEmpty(user_id) && user_id.equals(UserBean.getInstance().user_id)) {
                return true;
            } else {
                return del_rule == 1;
            }
        }

        public String getReplyId() {
            return !TextUtils.isEmpty(reply_id) ? reply_id : id;
        }

        /**
         * True when either isok or is_click equals 1.
         */
        public boolean isThumb(){
            return isok == 1 || is_click == 1;
        }

        public String getUserHead(){
            return !TextUtils.isEmpty(userhead) ? userhead : img;
        }

        public String getUserName() {
            return !TextUtils.isEmpty(nike) ? nike : name;
        }

        public String getReplyCounts() {
            return !TextUtils.isEmpty(reply_counts) ? reply_counts : replies;
        }
    }
}
