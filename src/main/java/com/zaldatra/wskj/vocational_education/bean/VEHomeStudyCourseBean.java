/*
 * Describes the home page study section: an assistant card, the selected course, kind and year,
 * course and year lists, the last vsuit the user studied, and category rows of videos. The server
 * may send a category's name as cat_name or para_name, and its videos as vsuits or videos.
 * ChapterBean resolves both through getTypeName and getVideos, so callers should read through
 * those methods rather than the raw fields.
 */
package com.zaldatra.wskj.vocational_education.bean;

import android.text.TextUtils;

import com.zaldatra.wskj.bean.QuestionBankBean;

import java.util.List;

/**
 * 首页上课的课程
 */
public class VEHomeStudyCourseBean {


    /**
     * {
     * "user_last_vsuit": "",
     * "course": [
     * {
     * "course_id": "29",
     * "course": "经济基础合格证"
     * },
     * {
     * "course_id": "28",
     * "course": "建筑工程"
     * }
     * ], "list": [
     * {
     * "para_name": "章节练习",//cat_name //这个章节练习分类下也是直接videos 而不是vsuits
     * "para_id": "1",//cat_id
     * "vsuits": [
     */

    /**
     * 专属教辅
     */
    public AssistantBean assistant;

    public String course_id;
    public String kind_id;
    public String year;
    /**
     * course and courses share one element type and are filled independently, each from its own
     * key.
     */
    public List<QuestionBankBean.CourseBean> course;
    public List<QuestionBankBean.CourseBean> courses;
    public List<QuestionBankBean.YearBean> syears;
    public LastVsuit user_last_vsuit;
    public List<ChapterBean> list;

    public static class LastVsuit {
        public String lesson_id;
        public String lesson;
        public String vsuit_id;
        public String title;
        public String syear;
        public String course_id;
        public String course;
    }

    public static class ChapterBean {
        public String para_id;//cat_id 这2个都是当屏蔽掉vsuits时分类名称用
        public String cat_id;
        public String para_name;
        public String cat_name;
        public List<VideoBean> videos;
        /**
         * 这里名称是videos,
         */
        public List<VideoBean> vsuits;


        /**
         * Prefers cat_name when it is non-empty and otherwise returns para_name, which may itself
         * be null; for example, cat_name null and para_name A gives A.
         */
        public String getTypeName() {
            if (!TextUtils.isEmpty(cat_name)) {
                return cat_name;
            }
            return para_name;
        }

        /**
         * Returns vsuits only when it holds at least one element; an empty or null vsuits falls
         * through to videos, and the result is null if videos is null too.
         */
        public List<VideoBean> getVideos() {
            if (vsuits != null && vsuits.size() > 0) {
                return vsuits;
            }
            return videos;
        }
    }


    public static class VideoBean {
        public String img;
        public String title;
        public String teachers;
        public int lessoncounts;//老版本有非播放回放之分,好像是没用的
        public String vsuit_id;//这里不一样了 suit_id->vsuit_id
        public String para7_id;//课程分类ID
        public String para_name;//没用
        /**
         * 是否有课程进度 0为默认值，1为有效值
         */
        public int is_schedule;
        //课程进度文字描述
        public String schedule_desc;
        //课程进度%
        public int finishrate;
        //正在学习  三个状态
        public String schedule_str;
        //上次学习，时间差 距离上次学习多久
        public int time_total;
        public String lesson_id;//上次学到哪节课
        public String startdate;
        public String enddate;
    }

    /**
     * Card data for the exclusive assistant block: text, an image, a title, the kind with its id,
     * and a url.
     */
    public static class AssistantBean {

        /**
         * info : 多方位高频考点总结
         * title : 中级经济基础知识
         * kind_id : 50
         * kind : 中级经济师
         */

        public String info;
        public String img;
        public String title;
        public String kind_id;
        public String kind;
        public String url;

    }
}
