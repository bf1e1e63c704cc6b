/*
 * Holds a question set with its exam, paper and homework context: self-prefixed counters, a timer,
 * an exam bean, two paper beans, a homework bean and the question list. Server fields are mostly
 * strings, while counters and durations are ints that default to 0 when absent.
 */
package com.zaldatra.wskj.function.school_merger.bean;

import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;

import java.util.List;

public class TopicTotalBean {

    /**
     * Ints default to 0, so a new instance reports zero done, right, wrong, undone and total until
     * these are set.
     */
    public int selfOkcounts;
    public int selfDocounts;
    public int selfWrongcounts;
    public int selfNodocounts;
    public int selfTotalcounts;
    public int timer;

    /**
     * Exam context; for an instance without exam data it stays null.
     */
    public ExamBean exam;
    /**
     * zc_paper and paper share the PaperBean type, so both carry the same field set.
     */
    public PaperBean zc_paper;
    public PaperBean paper;
    public HwBean hw;
    /**
     * Questions reuse BQQuestionTypeBean.
     */
    public List<BQQuestionTypeBean> topic_list;

    /**
     * cutcounts, cutmaxcounts, examlong, uselong, docounts, nodocounts and okcounts are ints. Ids,
     * scores, times, flags and the other counts stay strings.
     */
    public static class ExamBean {
        public String id;
        public String course_id;
        public String ispub;
        public String exampercent;
        public String exam_id;
        public String score;
        public String endcounts;
        public String startcounts;
        public String stopcounts;
        public String signcounts;
        public String onlinecounts;
        public String createtime;
        public String updatetime;
        public String status;
        public String op_id;
        public String partnercode;
        public String passscore;
        public String starttime;
        public String endtime;
        public String retest;
        public String main_exam_id;
        public int cutcounts;
        public int cutmaxcounts;
        public String ue_ischeck;
        public String ue_status;
        public String equipment;
        public String examstart;
        public String examend;
        public int examlong;
        public int uselong;
        public String papercounts;
        public int docounts;
        public int nodocounts;
        public int okcounts;
        public String exam;
        public String isStop;
        public String getscore;
        public String isshow;
        public String teacher_id;
        public String usercounts;
    }

    /**
     * Only tcounts and okcounts are ints; fullscore and getscore stay strings.
     */
    public static class PaperBean {

        public String id;
        public String course_id;
        public String subcounts;
        public String fullscore;
        public String paper;
        public int tcounts;
        public String getscore;
        public int okcounts;
        public String op_id;
        public String createtime;
        public String updatetime;
    }

    /**
     * Only docounts, nodocounts, okcounts and errcounts are ints; ids, times, scores and status
     * text stay strings.
     */
    public static class HwBean {

        public String id;
        public String course_id;
        public String hw_id;
        public String title;
        public String starttime;
        public String endtime;
        public String retest;
        public String createtime;
        public String updatetime;
        public String op_id;
        public String status;
        public String partnercode;
        public String usercounts;
        public String signcounts;
        public String teacher_id;
        public int docounts;
        public int nodocounts;
        public int okcounts;
        public int errcounts;
        public String getscore;
        public String isshow;
        public String paper_id;
        public String chapter_id;
        public String chaptersub_id;
        public String comment;
        public String enddate;
        public String uh_status;
    }
}
