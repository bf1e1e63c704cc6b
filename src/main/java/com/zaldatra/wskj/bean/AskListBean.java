/*
 * Models a paged list of ask records with counts by state, plus the books and chapters offered as
 * filters. AskBean is the only member with logic: getTime picks which timestamp to show.
 * ImageBean, BookBean and ChapterBean are plain holders, and AskDetail reuses ImageBean and
 * AskBean.
 */
package com.zaldatra.wskj.bean;

import android.text.TextUtils;

import java.util.List;

public class AskListBean {
    public int user_id;
    public int is_status;
    public int counts;
    public int page;
    public int limit ;

    public int ask_counts;
    public int notask_counts;
    public int userask_counts;
    public List<AskBean> list;


    public List<BookBean> books;
    public List<ChapterBean> chapters;


    public static class AskBean {

        /**
         * ask_id : 12
         * topic_id : 3407
         * title : 这是一道选择题，多选哦
         * answer : 2
         * is_answer : 1
         * isread : 0
         * isstop : 0
         * isgood : 1
         * is_overtime : 0
         * updatetime : 2020-05-23 03:00:00
         * createtime : 2020-05-18 02:10:23
         * is_thumb : 0
         * is_collect : 0
         * info : 这是一道选择题，多选哦
         * lesson : 第三章耳聋鉴定
         * km : 4
         * source : 预约老师
         * sub_id : 0
         * usertype : 1
         * op_id : 0
         * lesson_id : 31
         * vsuit_id : 2
         * is_evaluate : 0
         */

        public int ask_id;
        public String username;
        public String userhead;
        public int topic_id;
        public String title;
        public String answer;
        public int is_answer;
        public int isread;
        public int isgood;
        public int is_overtime;
        public String updatetime;
        public String createtime;
        public int is_thumb;
        public int is_collect;
        public String info;
        public String lesson;
        public String km;
        public String source;
        public String nick;
        /**
         * Kept as a String although the sample shows a number (0), so any numeric use needs
         * parsing first.
         */
        public String sub_id;
        public int op_id;
        public String lesson_id;
        public String vsuit_id;
        public int is_evaluate;
        public int isStop ;

        public int isshow ;

        public String avid;

        public long starttime ;
        public int user_id ;

        public int content_id;

        // 未回答时取提问时间，已回答时取更新时间
        public String getTime() {
            // Answered is judged only by the answer text, not by is_answer: null or "" returns
            // createtime, any other text (even a space) returns updatetime; for answer "2" the
            // result is updatetime.
            if (TextUtils.isEmpty(answer)) {
                return createtime;
            }
            return updatetime;
        }
    }

    /**
     * Image attached to an ask, linked back to it by ask_id.
     */
    public static class ImageBean {
        public int ask_id;
        public String img;

    }

    /**
     * book_id is a String here, while AskChooseBean and BookAskBean use int for their book_id.
     */
    public static class BookBean {
        /**
         * book_id : 11
         * title : 2020护从业（护士）医学高分笔记
         */
        public String book_id;
        public String title;
    }

    /**
     * Filter option that ties a chapter to its book through book_id; both ids are Strings.
     */
    public static class ChapterBean {
        /**
         * bchapter : 第十七章 传染病护理
         * book_id : 214
         * chapter_id : 948
         */
        public String bchapter;
        public String book_id;
        public String chapter_id;
    }

}
