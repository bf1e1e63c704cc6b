/*
 * Holds the dynamic home page: adverts plus a pinned top advert, class suits, practice cards, user
 * modules, three PaperBean lists for courses, simulations and pks, articles, teachers, exam info
 * and a year. It reuses beans from other packages alongside its nested ClassBean, PracticeBean and
 * PaperBean types.
 */
package com.zaldatra.wskj.vocational_education.bean;

import com.zaldatra.wskj.bean.HomepageBean;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;

import java.io.Serializable;
import java.util.List;

/**
 * 主页动态数据
 */
public class VEHomeTotalBean {

    public List<BQHomeTotalBean.BQHomeAdvBean> advs;
    public List<ClassBean> suit;
    public List<PracticeBean> practice;
    public List<VEModelBean> model_arr;
    public List<PaperBean> courses;
    public List<PaperBean> simulations;
    public List<PaperBean> pks;
    public List<VENewsTotalBean.VENewBean> articles;
    public List<VETeacherTotalBean.TeacherBean> teachers;
    public BQHomeTotalBean.BQHomeAdvBean top_adv;//头部置顶广告图
    public HomepageBean.ExamTxtBean exam_txt;//考试地点以及考试时间,类似首页上面那个透明方块
    public String year;


    public static class ClassBean {

        public String object_img;
        //goods 版没有 cat_id
        public int content_id;
        public String title;
        public String code;
        public int class_id;//cat_id peri
        public String pt_img;//goods 版是这个
        public String salescounts;
        public String info;
        /**
         * price is a float, so amounts are held in binary floating point rather than exact
         * decimals.
         */
        public float price;//goods 版多了这个
        public String tip3;//goods 版多了这个
    }

    public static class PracticeBean {

        public String img;
        public String title;
        public String people_num;
        public int type;
    }

    /**
     * PaperBean is the only nested type here that is Serializable, so its instances can be passed
     * wherever Serializable is required.
     */
    public static class PaperBean implements Serializable {

        public String paper_id;
        public String course;
        public String code;
        public int course_id;
        public int tag_id;
        public int appset_id;

    }


}
