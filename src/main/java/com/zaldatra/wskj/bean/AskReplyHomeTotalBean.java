/*
 * One course with three notask counts; in the sample cur_notask_counts (305) equals
 * book_notask_counts, not the topic count.
 */
package com.zaldatra.wskj.bean;

public class AskReplyHomeTotalBean {

    /**
     * course_id : 23
     * course_name : 初级护士模考软件
     * book_notask_counts : 305
     * topic_notask_counts : 50
     * cur_notask_counts : 305
     */

    public String course_id;
    public String course_name;
    public int book_notask_counts;
    public int topic_notask_counts;
    public int cur_notask_counts;
}
