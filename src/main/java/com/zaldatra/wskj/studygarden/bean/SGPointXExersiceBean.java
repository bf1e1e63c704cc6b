/*
 * Holds one exercise: its type, stem URL and an optional audio file, with playback progress and a
 * playState code kept alongside for the UI. It also holds lists of sub-question content and
 * selectable options, each recording both the correct answer and the answer that was given.
 */
package com.zaldatra.wskj.studygarden.bean;

import java.util.List;

public class SGPointXExersiceBean {

    public int type_id;
    public String typenm;
    public String stem_url;
    public String audiofile;
    public String id;
    public long currentPosition;
    public long totalDuration;
    public boolean isPlay;
    /**
     * Starts at 5, so a new exercise is in the stopped, initial state until playback changes it.
     */
    public int playState = 5; //0 播放中  1播放暂停 2 倍速播放 3倍速暂停 4好声音录音回放状体 5 停止初始化
    public List<ContentBean> content;
    public List<SelectBean> select;
    public String info ;

    public static class ContentBean {
        public String tsub_id;
        public String stem_url;
        public String analysis_url;
        public String rightAnswer;
        public String selfAnswer;
        public String judgeSelf;
        public String judgeRight;
        public int makeAnswerSelf;
        public String selfWords;
        public String rightWords;
        public String subinfo;
        public String subanalysis;
    }

    public static class SelectBean {
        public String tsub_id;
        public String ask;
        public String answer;
        public String askend;
        public int sortid;
        public boolean selfSelect;
        public int makeAnswerSelf;
        public String selfWords;
    }
}
