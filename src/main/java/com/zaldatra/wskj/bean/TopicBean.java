/*
 * Serializable model of one simple question: ids, display way, collect and correct flags, texts,
 * the correct and user answers, analysis links, old-style videos and options. Its nested
 * AnswerBean and VideoBean also implement Serializable, so a TopicBean can be serialized whole,
 * including inside TopicTwoBean and PaperTopicBean.
 */
package com.zaldatra.wskj.bean;

import java.io.Serializable;
import java.util.List;

public class TopicBean implements Serializable {
    public int type_id;
    public int topic_id;
    /*试卷编号，答案提交时获取*/
    public int psub_id;
    public int sub_id;
    /*1 代表选项检索，2 代表选项顺序检索*/
    public int showway;
    public int is_collect;
    public int is_correct;
    public String info;
    public String subinfo;
    public String subanalysis;

    public String correct_answer;
    public String user_answer;


    public String t_info;
    public String kms;

    //老解析视频参数
    public List<VideoBean> videos;
    //新解析地址字段
    public String typenm;
    public String analysis_url;
    public String stem_url;


    //中间字段
    public boolean isShowAnly;
    /**
     * Like isShowAnly, this is set by callers; nothing in this class writes it.
     */
    public boolean isMark;
    public List<AnswerBean> answers;

    /**
     * One option: its text, its order, and an int answer value.
     */
    public static class AnswerBean implements Serializable {
        public String ask;
        public int sortid;
        public int answer;

    }

    public static class VideoBean implements Serializable {
        public String km_id;
        public String km;
        public int lesson_id;
        public String lesson;
        public int vsuit_id;
        public String avid;
    }
}
