/*
 * Data holder for a study list page: page number, advert, categories, the study items and a second
 * StudyBean list named downloadDataList. StudyBean holds one entry's file, video, exam and paper
 * fields. It can convert itself into a ProfileListBean.ProfileBean or a
 * VEChapterTotalBean.VEChapterBean, copying only the fields each one needs.
 */
package com.zaldatra.wskj.cloud_course.bean;

import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.vocational_education.bean.VEChapterTotalBean;

import java.util.List;

public class CCCourseStudyTotalBean {

    public int page;
    public BQHomeTotalBean.BQFreeChildAdvertBean cur_adv;
    public List<CatBean> cats;
    public List<StudyBean> list;
    public List<StudyBean> downloadDataList;

    public static class StudyBean {
        public String id;
        public String mc_id;
        public String partner_id;
        public String chapter_id;
        public String chapter;
        public String chaptersub_id;
        public String chaptersub;

        public int file_id;
        public int cat_id;
        public String title;
        public String fsize;
        public String fnm;
        public String ftype;
        public String fileimg;
        public int is_allow;
        public int isStop;
        public int counts;
        public String exam;
        public String exam_id;
        public String examPercent;
        public int is_score;

        public String hours;
        public int paper_id;
        public String getscore;
        public int is_done;
        public String paper_token;

        /**
         * CCStudyCourseAdapter matches avID against download records' vid and against the playing
         * item.
         */
        public String avID;
        public String videoimg;//视频图片

        public int is_status;
        public String status_str;//提交状态
        public String sortid;

        public long lengths;
        public long studytime;

        public int is_one_topic;
        public int is_down;

        /**
         * Starts at -1 rather than 0 whenever a StudyBean is constructed.
         */
        public int cutmaxcounts = -1;


        /**
         * The code and mc_id parameters become course_code and course_mc_id, while bean.mc_id
         * takes this item's own mc_id field. Because the parameter hides the field, this.mc_id is
         * needed there. isfree is always 1, and file_id becomes the profile id.
         */
        public ProfileListBean.ProfileBean getProfileBean(String code,String mc_id,String course_title,String chapter,String chaptersub,int model){
            ProfileListBean.ProfileBean bean = new ProfileListBean.ProfileBean();
            bean.isfree = 1;
            bean.id = file_id;
            bean.title = title;
            bean.file_url = fnm;
            bean.size = fsize;
            bean.img = fileimg;
            bean.counts = counts;
            bean.mc_id = this.mc_id;
            bean.chapter_id = chapter_id;
            bean.chaptersub_id = chaptersub_id;
            bean.course_code = code;
            bean.course_mc_id = mc_id;
            bean.course_title = course_title;
            bean.chapter_name = chapter;
            bean.chaptersub_name = chaptersub;
            bean.sortid = sortid;
            bean.self_model = model;
            return bean;
        }

        /**
         * Builds a paper entry from title, paper_id, mc_id and the scoring flags, always with
         * isfree set to 1.
         */
        public VEChapterTotalBean.VEChapterBean getVEChapterBean(){
            VEChapterTotalBean.VEChapterBean bean = new VEChapterTotalBean.VEChapterBean();
            bean.paper = title;
            bean.paper_id = paper_id;
            bean.isfree = 1;
            bean.mc_id = mc_id;
            bean.is_score = is_score;
            bean.is_done = is_done;
            return bean;
        }
    }

    public static class CatBean {
        /**
         * cat_id is a String here but an int on StudyBean.
         */
        public String cat_id;
        public String cat_name;
    }
}
