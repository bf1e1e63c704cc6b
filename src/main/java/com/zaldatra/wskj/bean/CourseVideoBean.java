/*
 * Serializable model of a course's video content: the selected lesson's detail, a chapter
 * catalogue where each ChapterBean owns its LessonBean list, and extra fields used only by the
 * scheduled model. CourseVideoBean and its ChapterBean, LessonBean and DetailBean classes
 * implement Serializable, so the catalogue can be passed between components as one object.
 */
package com.zaldatra.wskj.bean;

import java.io.Serializable;
import java.util.List;

public class CourseVideoBean implements Serializable {

    public int lesson_id;
    public int vsuit_id;
    public int is_status;

    public int is_server; //是否是被服务的学员，1是 0 否 ,仅详细的时候使用
    public LessonBean detail; //详细信息
    public String public_url; //解析地址
    public List<ChapterBean> list; //目录

    public int people; //学习人数 ,排课模型才使用
    public List<AppraiseTypeBean> video_paras; //视频参数,排课模型才使用
    public String qq_url; // qq url ,排课模型才使用
    public int is_purchase;//购买时 0表示未购买，1表示已经购买 ,排课模型才使用

    /**
     * Empty subclass that gives the player library's AppraiseTypeBean a name in this package;
     * AskDetail's params list reuses it.
     */
    public static class AppraiseTypeBean extends com.aliyun.player.alivcplayerexpand.bean.AppraiseTypeBean {
    }

    public static class ChapterBean implements Serializable {
        public int chapter_id;
        public String chapter;
        public List<LessonBean> lessons;
    }

    public static class LessonBean implements Serializable {
        public int lesson_id;
        public String lesson;
        public String title;
        public String avid;
        public String chapter;
        public String hours;
        public String info;
        public String cover_img;
        public String handout_url;
        public String handout_h5_url; //讲义H5地址
        public String url;
        public int is_free;//是否免费试听　1是　0否　
        public int tcounts;
        public int teacher_id;
        public int is_status;
        public int course_id;
        public int chapter_id;
        /**
         * A long here but a String in DetailBean, so values moving between the two need
         * converting.
         */
        public long studytime;  //从哪次观看、可选项现在为必传
        public String syear;
        public String sortid;
        public int video_id;
        public int vsuit_id;
        public int is_collect;//0 未收藏，1 收藏
        public float finishrate; //完成度
        public int isLocal;
        public int is_schedule;//是否排课

    }

    /**
     * Flatter detail record; its video_id and vsuit_id are Strings, unlike the int fields of the
     * same names in LessonBean.
     */
    public static class DetailBean implements Serializable {
        public int chapter_id;
        public int course_id;
        public String title;
        public String syear;
        public String url;
        public String video_id;
        public String cover_img;
        public String teacher;
        public int teacher_id;
        public String startdate;
        public String enddate;
        public String studytime;
        public String vsuit_id;
        public String handout_url;
        public int is_collect; //1 收藏 0 未收藏
    }
}
