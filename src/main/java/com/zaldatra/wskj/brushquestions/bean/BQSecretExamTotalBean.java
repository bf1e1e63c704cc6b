/*
 * Groups a free video offer with a list of exam papers, each paper carrying int paperfree and
 * videofree flags and its own video id.
 */
package com.zaldatra.wskj.brushquestions.bean;

import java.util.List;

public class BQSecretExamTotalBean {

    public BQFreeVideoBean free_video;
    public List<BQSecretExamBean> list;

    public static class BQFreeVideoBean{
        public String img,title,avid;
        public int limit_minute;
    }

    public static class BQSecretExamBean{
        public int paper_id,paperfree,videofree;
        public String avid,docs,img,paper;
    }

}
