/*
 * Plain holder for one chapter record as listed by DaibeiRequest.getDaibeiChapters; every field is
 * a public String.
 */
package com.zaldatra.wskj.function.daibei.bean;

public class DaibeiChapterBean {
    public String chapter_id;
    public String course_id;
    public String chapter;
    public String shortchapter;
    public String kms;
    public String is_ok;
    public String is_not_ok;
    public String collects;
    public String learn;
    public String lastKm;
}
