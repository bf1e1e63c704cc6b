/*
 * Serializable sub-section record holding its id, its name and the lessons listed under it.
 */
package com.aliyun.player.alivcplayerexpand.bean;

import java.io.Serializable;
import java.util.List;

public class ChapterSubBean implements Serializable {
    public String chaptersub_id;
    public String chaptersub;//小节名称
    public List<LessonBean> lessons;
}
