/*
 * Models one page of the wrong-answer book: paging counts plus a list of WrongBean entries. Each
 * entry offers display helpers that replace empty text, and a composite key built from its paper
 * and topic ids.
 */
package com.zaldatra.wskj.function.school_merger.bean;

import android.text.TextUtils;

import java.util.List;

/** 错题本 列表 */
public class WrongTotalBean {

    /**
     * total : 16
     * per_page : 10
     * current_page : 1
     * last_page : 2
     * data : [{"topic_id":"5","paper_id":"25","typenm":"听力试题","shortchapter":"章节","sign_status":"","score":"0","order_num":"1","type_id":"1","is_sign":0,"chapter":"章节","chapter_id":"10","summary":"","fromobj":"","is_recommend":0}]
     */

    public int total;
    public int per_page;
    public int current_page;
    public int last_page;
    /**
     * The sample shows total 16 with per_page 10, which gives last_page 2.
     */
    public List<WrongBean> data;

    /**
     * The sample also has sign_status and is_recommend, but neither has a field here.
     */
    public static class WrongBean {
        /**
         * topic_id : 5
         * paper_id : 25
         * typenm : 听力试题
         * shortchapter : 章节
         * sign_status : ""        试题标记
         * score : 0
         * order_num : 1
         * type_id : 1
         * is_sign : 0
         * chapter : 章节
         * chapter_id : 10
         * summary :""
         * fromobj : ""
         * is_recommend : 0
         */
        public String topic_id;
        public String paper_id;
        public String typenm;
        public String shortchapter;
        public String score;
        public String order_num;
        public String type_id;
        public int is_sign;
        public String chapter;
        public String chapter_id;
        public String summary;
        public String fromobj;

        /**
         * Returns "--" when fromobj is null or empty, so an empty source shows a dash rather than
         * a blank.
         */
        public String getFromobjShow() {
            if (TextUtils.isEmpty(fromobj)) {
                return "--";

            } else {
                return fromobj;
            }
        }

        /**
         * Returns "" for a null summary, so the caller can set the text directly without its own
         * null check.
         */
        public String getSummaryShow() {
            if (TextUtils.isEmpty(summary)) {
                return "";
            } else {
                return summary;
            }
        }

        /**
         * Joins the paper id and topic id with a dash, e.g. paper 25 and topic 5 give "25-5". A
         * null id is concatenated as the text "null".
         */
        public String getOnleKey() {
            return paper_id +"-"+ topic_id;
        }
    }
}
