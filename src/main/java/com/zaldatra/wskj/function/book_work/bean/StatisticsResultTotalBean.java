/*
 * Holds completion statistics for a work: paged student entries, totals kept as strings, and an
 * analysis summary.
 */
package com.zaldatra.wskj.function.book_work.bean;

import java.util.List;

public class StatisticsResultTotalBean {

    public int count;
    public int current_page;
    public List<StatisticsBean> data;
    public AnalyzeBean analyze;
    public List<StatisticsBean> list;
    public String all_counts;
    public String name_list_counts;
    public String no_task_user_counts;
    public String student_task_counts;
    public String task_counts;
    public String task_user_counts;
    public int total;
    public int page;
    public String student_tpl;
    public String hw_id;
    public String hwsub_id;

    /**
     * Summary counts: total, finished and unfinished.
     */
    public static class AnalyzeBean {
        public int total;
        public int unFinished;
        public int finished;

    }

    /**
     * Declared as an inner class that is not static, so each instance is tied to an enclosing
     * StatisticsResultTotalBean.
     */
    public class StatisticsBean {
        public String id;
        public String name;
        public String studentcode;
        public String taskcount;
        public String complete;
        public String student_id;
        public String hw_id;
        public String user_id;
    }
}
