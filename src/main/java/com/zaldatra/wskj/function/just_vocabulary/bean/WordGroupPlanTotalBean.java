/*
 * Response model for a user's word-group plans: the current plan detail, all joined groups, the
 * last studied day and review days, plus remaining-day, word and study-status counts.
 * WordGroupPlanBean extends WordGroupBean with plan numbers kept as strings, which WordsAdapter
 * parses for display.
 */
package com.zaldatra.wskj.function.just_vocabulary.bean;

import java.util.List;

public class WordGroupPlanTotalBean {
    public WordGroupPlanBean detail;
    public List<WordGroupPlanBean> user_groups;
    public ReviewBean user_last_word;
    public List<ReviewBean> user_review;
    public String user_words_days;//复习天数

    public int is_last;
    public String surplus_day;//剩余天数
    public String surplus_num;//剩余单词
    public String complete;
    public int not_see_num;//未见单词
    public int is_study;//是否学习完毕，1学习完毕
    public String wordscounts;//总单词数量

    public static class ReviewBean{
        public String days_id;
        public int wordscounts;
        public int docounts; //默写
        public int is_complete;
    }

    public static class WordGroupPlanBean extends WordGroupTotalBean.WordGroupBean {
        public String plancounts;//计划每天
        public String leftdays;//剩余天数
        public String docounts;//每组单词数量
        /**
         * Percent as text, e.g. "45.7"; the adapter truncates it for the progress bar.
         */
        public String progress;
    }
}
