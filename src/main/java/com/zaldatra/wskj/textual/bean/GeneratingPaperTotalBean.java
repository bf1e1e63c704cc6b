/*
 * Holds the question types for generating a paper for one course, with a free flag and two
 * per-type counts kept as strings.
 */
package com.zaldatra.wskj.textual.bean;

import java.util.List;

public class GeneratingPaperTotalBean {

    public String course_id;
    public int isfree;
    public List<TopicTypeBean> list;

    public static class TopicTypeBean{
        public String type_id;
        public String typenm;
        public String counts1;
        public String counts2;
    }

}
