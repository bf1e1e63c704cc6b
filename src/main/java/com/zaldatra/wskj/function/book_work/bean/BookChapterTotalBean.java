/*
 * Holds chapter lists plus nested chapter, sub-chapter and file types. ChapterSubBean extends
 * ChapterFlieBean, so a sub-chapter has every file field plus its own list of files.
 * ChapterFlieBean.getTitle chooses between title and chaptersub for display, and isUserTwo flips
 * which one is preferred.
 */
package com.zaldatra.wskj.function.book_work.bean;

import android.text.TextUtils;

import java.util.List;

public class BookChapterTotalBean {

    /**
     * These lists hold com.zaldatra.wskj.commodity.bean.ChapterBean, not the nested ChapterBean below.
     */
    public List<com.zaldatra.wskj.commodity.bean.ChapterBean> chapters;
    public List<com.zaldatra.wskj.commodity.bean.ChapterBean> chapters_standard;
    public List<com.zaldatra.wskj.commodity.bean.ChapterBean> chapters_supplement;
    public List<com.zaldatra.wskj.commodity.bean.ChapterBean> chaptes_words;

    public static class ChapterBean {
        public String chapter;
        public String chapter_id;
        public List<ChapterSubBean> chaptersubs;

        public String getChapter() {
            return chapter;
        }
    }

    /**
     * getChaptersub returns the chaptersub field inherited from ChapterFlieBean.
     */
    public static class ChapterSubBean extends ChapterFlieBean {
        public List<ChapterFlieBean> files;

        public String getChaptersub() {
            return chaptersub;
        }
    }

    public static class ChapterFlieBean {
        public String paper_id;
        public String title;
        public String chapter_id;
        public String chapter;
        public String chaptersub;
        public String chaptersub_id;
        public String shortchapter;
        public String shortchaptersub;
        public String task_id;
        public boolean isUserTwo;
        public int topiccounts;
        public int cs_topiccounts;

        /**
         * With isUserTwo, chaptersub wins: chaptersub "B" and title "A" gives "B"; an empty
         * chaptersub gives "A"; both empty gives chaptersub as is. Otherwise title wins: "A", or
         * chaptersub when title is empty.
         */
        public String getTitle() {
            if (isUserTwo) {
                if (!TextUtils.isEmpty(chaptersub)) {
                    return chaptersub;
                } else if (!TextUtils.isEmpty(title)) {
                    return title;
                } else {
                    return chaptersub;
                }
            } else {
                return  TextUtils.isEmpty(title) ? chaptersub : title;
            }
        }
    }
}
