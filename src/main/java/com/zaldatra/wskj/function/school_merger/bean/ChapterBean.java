/*
 * Holds one chapter's fields as plain strings. getShowChapter returns fullchapter unchanged, and
 * CourseChapter extends this type.
 */
package com.zaldatra.wskj.function.school_merger.bean;

public class ChapterBean {
    public String chapter_id;
    public String sortid;
    public String fullchapter;
    public String chapter;
    public String tcounts;
    public String subcounts;
    public String info;
    public String shortchapter;

    public String getShowChapter() {
        return fullchapter;
    }
}
