/*
 * Leaf node of the chapter tree, carrying the ids of both parent levels and a lesson_id.
 */
package com.zaldatra.wskj.brushquestions.bean;

public class BQTestPointKMBean {

    public int chapterkm_id,chaptersub_id,chapter_id,sortid,user_counts,total_counts,lesson_id;
    public String chapterkm_name;
    public int isfree;

}
