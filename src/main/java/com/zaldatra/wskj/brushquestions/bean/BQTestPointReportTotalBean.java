/*
 * Report form of the chapter tree: each chapter carries accuracy, counts and stars, and its
 * chapter_km entries carry video lists. isauto is a top-level int.
 */
package com.zaldatra.wskj.brushquestions.bean;

import java.util.List;

public class BQTestPointReportTotalBean {
    public List<BQTestPintReportBean> list;
    public int isauto;

    public static class BQTestPointKmBean{
        public int chapter_id,chapterkm_id,sortid;
        public String chapterkm_name;
        public List<BQQuestionTypeBean.BQVideoBean> video_list;
    }

    /**
     * Uses id where BQTestPointBean uses chapter_id.
     */
    public static class BQTestPintReportBean {
        public int chapter_accuracy,course_id,user_counts,right_counts,sortid,stars,id,isfree,videofree;
        public String chapter,shortchapter,avgscore;
        public List<BQTestPointKmBean> chapter_km;
    }
}
