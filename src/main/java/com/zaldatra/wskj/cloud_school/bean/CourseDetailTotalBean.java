/*
 * Holds a course's details: header fields, labels, chapter catalogue, the user's last chapter, two
 * AppraiseTypeBean lists, and the current advertisement. Score is text while percentage is a
 * double.
 */
package com.zaldatra.wskj.cloud_school.bean;

import com.zaldatra.wskj.bean.CourseVideoBean;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.commodity.bean.CourseChapterProbationBean;

import java.util.List;

public class CourseDetailTotalBean {
    public String code;
    public String course_id;
    public String score;
    public double percentage;
    public DetailBean detail;
    public List<LabelBean> labels; // 标签
    public List<CourseVideoBean.AppraiseTypeBean> err_para;
    public List<CourseChapterProbationBean> list; //课程目录
    /**
     * Where the user last stopped, identified by file, sub-chapter, chapter and video ids.
     */
    public LastChapter user_last_chapter;
    public List<CourseVideoBean.AppraiseTypeBean> video_paras;
    public BQHomeTotalBean.BQFreeChildAdvertBean cur_adv;

    public static class DetailBean {
        public String bigimg;  //图片
        public String mc_id;
        public String course;//名称
    }

    public static class LabelBean {
        public String cat_id;
        public String cat_name; // 名称
    }

    public static class LastChapter {
        public String file_id;//播放id
        public String chaptersub_id;
        public String chapter_id;
        public String video_id;
    }

    /**
     * Pairs a points string with a long time and an is_points flag; no field of this class refers
     * to it.
     */
    public static class TimePointBean {
        public String points;    //时间点
        public long time;   //播放时间
        public int is_points;
    }
}
