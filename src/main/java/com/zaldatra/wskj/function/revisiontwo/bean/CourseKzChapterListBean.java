/*
 * Pairs a vsuit_id with its list of player ChapterBean chapters.
 */
package com.zaldatra.wskj.function.revisiontwo.bean;

import com.aliyun.player.alivcplayerexpand.bean.ChapterBean;

import java.util.List;

public class CourseKzChapterListBean {
    public String vsuit_id;
    public List<ChapterBean> chapters;
}
