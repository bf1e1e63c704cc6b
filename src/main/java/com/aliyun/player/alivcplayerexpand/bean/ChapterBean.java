/*
 * Serializable chapter record with its id, name, an is_chaptersub flag, and nested lists of
 * sub-sections and lessons.
 */
package com.aliyun.player.alivcplayerexpand.bean;

import java.io.Serializable;
import java.util.List;

public class ChapterBean implements Serializable {
    public String chapter_id;
    public String chapter;//章节名称
    public int is_chaptersub;
    public List<ChapterSubBean> chaptersubs;//小节
    public List<LessonBean> lessons;
}
