/*
 * Holds one exam's detailed result: total score, per-subject scores for the detail subject list,
 * and question-type data.
 */
package com.zaldatra.wskj.function.liankao.bean;

import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;

import java.util.List;

public class LiankaoResultDetailBean {
    public String getscore;//总分
    public List<SubjectBean> user_exam_subjects;
    public List<BQQuestionTypeBean> topic_list;

    public static class SubjectBean {
        public String subject_id;
        public String subject;
        public String getscore;
    }
}
