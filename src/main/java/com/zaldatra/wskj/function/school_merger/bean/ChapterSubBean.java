/*
 * Holds one sub-chapter record's id, sort order, names, count and info as plain strings.
 */
package com.zaldatra.wskj.function.school_merger.bean;

public class ChapterSubBean {
    public String chaptersub_id;
    public String sortid;
    public String chaptersub;
    public String shortchaptersub;
    public String tcounts;
    public String info;
}
