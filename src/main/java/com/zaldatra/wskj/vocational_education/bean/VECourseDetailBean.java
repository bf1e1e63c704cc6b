/*
 * Describes a course detail screen: ids, a LessonBean detail, two parameter lists, collect, status
 * and purchase flags, a handout, chapter practices and an advert slot; it is Serializable.
 */
package com.zaldatra.wskj.vocational_education.bean;

import com.aliyun.player.alivcplayerexpand.bean.LessonBean;
import com.zaldatra.wskj.bean.CourseVideoBean;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程详情
 */
public class VECourseDetailBean implements Serializable {

    public String vsuit_id;
    public String lesson_id;
    public LessonBean detail;
    public List<CourseVideoBean.AppraiseTypeBean> video_paras;//课程详情上面的看课必读
    public List<CourseVideoBean.AppraiseTypeBean> err_para;//错题巩固
    public int is_collect;
    public int is_status;
    public int is_purchase;//是否购买
    public String cur_handout;//课程讲义（旧版版使用）
    public List<com.aliyun.player.alivcplayerexpand.bean.ChapterBean> chapters;//章节练习
    public BQHomeTotalBean.BQFreeChildAdvertBean cur_adv;//广告位

    /**
     * ChapterBean and ChapterSubBean are empty subclasses of the player library's chapter types
     * and add no fields; the chapters field still uses the library type directly.
     */
    public static class ChapterBean extends com.aliyun.player.alivcplayerexpand.bean.ChapterBean {

    }

    public static class ChapterSubBean extends com.aliyun.player.alivcplayerexpand.bean.ChapterSubBean {


    }
}
