/*
 * Holds exam report entries, with isauto as a string here and not an int.
 */
package com.zaldatra.wskj.brushquestions.bean;

import java.util.List;

public class BQExamReportTotalBean {

    public String isauto;
    public List<BQExamReportBean> list;

    /**
     * Scores and pass scores are strings, while counts and total_time are ints; type_list gives
     * the per-type breakdown.
     */
    public static class BQExamReportBean {
        public int id;
        public String paper;
        public int paper_id;
        public String score;
        public String passscore;
        public String user_score;
        public int user_counts;
        public int right_counts;
        public int total_time;
        public int isfree;
        public int sortid;

        public List<BQReportTypeBean> type_list;
        public String proposal;
    }
}
