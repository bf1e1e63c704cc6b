/*
 * Holds one question type's report figures: its scores, accuracy, and its attempt and correct
 * counts.
 */
package com.zaldatra.wskj.brushquestions.bean;

public class BQReportTypeBean {

    public int type_id;
    public String typenm,accuracy,total_score,user_score;
    public int user_counts,right_counts;
    public String isauto;//自动评价显示大题报告


}
