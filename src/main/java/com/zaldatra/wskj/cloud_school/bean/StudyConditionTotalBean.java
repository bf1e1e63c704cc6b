/*
 * Holds a course's chapter tree and a page of notes, with sub-chapters nested under chapters.
 * Chapters, sub-chapters and notes each offer getters that prefer a short name over the full one.
 * Sub-chapter entries are the type StudyConditionHDTwoAdapter shows, and notes the type
 * StudyConditionNoteAdapter shows.
 */
package com.zaldatra.wskj.cloud_school.bean;

import android.text.TextUtils;

import java.util.List;

public class StudyConditionTotalBean {

    public List<ChapterBean> chapter; //课程章节
    /**
     * Notes of the current page, numbered by page.
     */
    public List<NoteBean> list;
    public int page;

    public static class ChaptersubBean {
        public String chaptersub_id;
        public String chaptersub; // 名称
        public String shortchaptersub;

        /**
         * Returns shortchaptersub when it is non-empty, else chaptersub, which may itself be null.
         * For example, short "1.2" and full "1.2 Intro" give "1.2".
         */
        public String getChaptersub() {
            if (!TextUtils.isEmpty(shortchaptersub)) {
                return shortchaptersub;
            } else {
                return chaptersub;
            }
        }
    }

    public static class ChapterBean {
        public String chapter_id;
        public String chapter; //名称
        public List<ChaptersubBean> chaptersubs;
        public String shortchapter;

        /**
         * Same rule as for sub-chapters: shortchapter when non-empty, otherwise chapter.
         */
        public String getChapter() {
            if (!TextUtils.isEmpty(shortchapter)) {
                return shortchapter;
            } else {
                return chapter;
            }
        }
    }

    public static class NoteBean {
        public String chapter_id;
        public String chapter;
        public String course_id;
        public String id;
        public String createtime;
        public String notes;
        public String user_id;
        public String chaptersub_id;
        public String updatetime;
        public String chaptersub; //名称
        public String shortchapter;//章节
        public String shortchaptersub;//名称

        public String getChapter() {
            if (!TextUtils.isEmpty(shortchapter)) {
                return shortchapter;
            } else {
                return chapter;
            }
        }

        public String getChaptersub() {
            if (!TextUtils.isEmpty(shortchaptersub)) {
                return shortchaptersub;
            } else {
                return chaptersub;
            }
        }

        /**
         * Joins the chosen chapter and sub-chapter names with two spaces. String concatenation
         * turns a null part into the text "null", so chapter "Ch1" with no sub-chapter name gives
         * "Ch1  null".
         */
        public String getFromName() {
            return getChapter() + "  " + getChaptersub();
        }

    }

}
