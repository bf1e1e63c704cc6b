package com.zaldatra.wskj.vocational_education.bean;

/**
 * 教研室通用跳转bean
 */
public class VENewsSkipBean {

    /**
     * type  1 科目记录 2关联课程 3模考 4 阶段跳转 5 跳转话题2
     * 科目跳转需要 para2Id //0全部、1 一些万千、2 哈哈哈 4 腾讯
     * 阶段跳转需要 para1Id userId
     * 话题跳转需要子 article_id
     */
    public int type;
    /**
     * Reads 0 when not set, which the note above lists as all.
     */
    public int para2id;
    public String params;
    public int content_id;
    public String course_id;
    public String course;
    public String class_id;
    public String class_name;
    public String kind;
    public String kind_id;
    public String syear;
}
