/*
 * Holds one page of exam records with a tips message. An exam can be converted into the profile
 * bean form used elsewhere.
 */
package com.zaldatra.wskj.cloud_school.bean;

import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.util.List;

public class CSExamListTotalBean {

    public String tips;
    public int page;
    public List<ExamBean> list;

    public static class ExamBean {
        public String partnercode;
        public String partner_id;
        public String course_id;
        public String course;
        public String exam_id;
        public String exam;
        public String paper_id;
        public int examlong;
        public int examlong_time;
        public String examstart;
        public String examend;
        public String starttime;
        public String score;               // 得分
        public String endtime;              //规定完成时间
        public int is_status;
        public String status_str;
        /**
         * Starts at -1 rather than 0, so -1 remains when the field is never assigned.
         */
        public int cutmaxcounts = -1;
        public String getscore; //及格分
        public int isStop;
        public int is_signup;
        public String examscore;
        public String report_url;
        public int is_allow;

        /**
         * Builds a new profile bean on each call, always marked free with isfree 1. The numeric id
         * is parsed from exam_id and the key is partnercode followed by exam_id, e.g. "P01" and
         * "35" give "P0135". report_url becomes file_url, and status and both scores are copied.
         */
        public ProfileListBean.ProfileBean getProfileBean() {
            ProfileListBean.ProfileBean bean = new ProfileListBean.ProfileBean();
            bean.isfree = 1;
            bean.id = DataConversionUtil.parseInteger(exam_id);
            bean.cloudeExamId = partnercode + exam_id;
            bean.title = exam;
            bean.file_url = report_url;
            bean.is_status = is_status;
            bean.getscore = getscore;
            bean.score = score;
            return bean;
        }
    }

}
