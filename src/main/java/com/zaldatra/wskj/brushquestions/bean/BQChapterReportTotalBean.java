/*
 * Holds chapter report data: a class list of shop beans, an isauto flag, and one report entry per
 * chapter or paper with scores, counts, stars and per-type results.
 */
package com.zaldatra.wskj.brushquestions.bean;

import android.text.TextUtils;

import java.util.List;

public class BQChapterReportTotalBean {

    public List<BQShopTotalBean.BQShopBean> classlist;

    public int isauto;
    public List<BQChapterReportBean> list;

    public static class BQChapterReportBean {
        public int id;
        public String paper;
        public int paper_id;
        public int course_id;
        public String chapter;
        public int sortid;
        public String shortchapter;
        public int isfree;
        public int right_counts;
        public String accuracy;
        public int stars;
        public String avgscore;
        public int user_counts;
        public String proposal;
        public int isauto;

        public List<BQReportTypeBean> type_list;

        /**
         * Returns chapter when it is non-empty and paper otherwise. For example, chapter "" and
         * paper "Mock 1" gives "Mock 1". If both are empty, paper's value is returned, which may
         * be null.
         */
        public String getTitle(){
            if(!TextUtils.isEmpty(chapter)){
                return chapter;
            }else{
                return paper;
            }
        }
    }
}
