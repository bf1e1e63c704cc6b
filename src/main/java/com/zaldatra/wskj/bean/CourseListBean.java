/*
 * Holds year and course choices plus videos grouped under named types. Each VideoTypeBean owns its
 * own VideoBean list, so a video belongs to exactly one type group.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class CourseListBean {
    public int user_id;
    /**
     * course_id : 31
     * syear : 2016
     */

    public int course_id;
    public String syear;

    public List<QuestionBankBean.YearBean> syears; //年份
    public List<QuestionBankBean.CourseBean> courses; //课程
    public List<VideoTypeBean> list;//视频列表


    public static class VideoTypeBean {
        public String para_name;
        public List<VideoBean> videos;
    }

    /**
     * One video entry; is_start, is_schedule and is_update are int codes read together when
     * choosing button and date text, as the notes on those fields describe.
     */
    public static class VideoBean {
        public String title;
        public String img;
        public String startdate;
        public String enddate;
        public String teachers;
        public int para7_id;
        public String para_name;

        public String studytime;
        public int lessoncounts;
        public int vsuit_id;
        public int lesson_id;
        public int start;
        public int end;
        public int is_start;
        public float finishrate;
        //0-非排题  1-排课未上课(默认状态) 2-排课已上课(默认状态) 3-查看学习时长
        public int is_schedule;
        //默认状态不排课 is_start==1时:Text:--.--开课  is_start==2时:Text:更新日期：--.--  is_start==3时 value is_static
        public String schedule_str;
        public String schedule_desc;
        //    * is_start: 1-显示已排课按钮 2-显示更新按钮 3-显示具体更新时间(默认状态显示)
        public int is_update;
        public int lengths;
        //用于更新产品状态使用
        public int is_invalid;

    }
}
