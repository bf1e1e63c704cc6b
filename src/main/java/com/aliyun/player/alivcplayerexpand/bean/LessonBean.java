/*
 * Serializable lesson record carrying video, course, class, purchase and play-count fields plus a
 * locally kept study time, with getClassId choosing which class id callers get.
 */
package com.aliyun.player.alivcplayerexpand.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class LessonBean implements Serializable {
    public String lesson_id;
    public String lesson;
    public String chapter_id;
    public String chapter;
    public String chaptersub_id;
    public String chaptersub;
    public String video_id;
    public String avid;
    public String teacher_id;
    public String cover_img;//封面
    public String title;
    public String class_id;
    public String zyclass_id;//作业班级ID
    public String syear;
    public String kind_id;
    public String kind;
    public String course_id;
    public String course;
    public String vsuit_id;//课程代码
    public String handout_url;//讲义
    public String handout_h5_url;//讲义2
    public int clickcounts;
    public String hours;
    public int is_buy;//是否购买，0：否，1：是
    public int isfree;
    public int is_collect;
    public String class_name;//班级名称
    public String series_id;
    public String sortid;
    public int tcounts;//视频播放次数
    //指令业务
    public String code;

    //本地记录时长，单位秒
    public long studytime;

    //优先使用作业班级ID
    public String getClassId() {
        // A null or empty zyclass_id falls back to class_id, which may itself be null; for example
        // zyclass_id "" with class_id "12" returns "12".
        if (!TextUtils.isEmpty(zyclass_id)) {
            return zyclass_id;
        }
        return class_id;
    }
}
