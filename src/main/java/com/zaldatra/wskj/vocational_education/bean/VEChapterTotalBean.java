/*
 * Holds a chapter paper page: kind, course and year strings, an appset_id, and two VEChapterBean
 * lists, chapters and list, which share one element type.
 */
package com.zaldatra.wskj.vocational_education.bean;

import java.util.List;

/**
 * 章节过程卷bean
 */
public class VEChapterTotalBean {

    public String kind_id;
    public String course_id;
    public String year;
    public int appset_id;//从模考进入时才有
    public List<VEChapterBean> chapters;
    public List<VEChapterBean> list;


    public static class VEChapterBean {
        public String chapter;//过程卷或每章测试未做分类 wait

        /**
         * is_done 是否练过可以真题解析：0 未练过，1 已练过
         */
        public String paper;//真题解析名称：1 真题解析，0 过程考核：2 每章测试
        public String mc_id;
        public int paper_id;
        public int chapter_id;
        public String paper_token;
        public int is_score;//是否已经练习过
        public int is_done;
        /**
         * isfree starts at 1, so an object whose field is never set afterwards reads as 1.
         */
        public int isfree = 1;
    }

}
