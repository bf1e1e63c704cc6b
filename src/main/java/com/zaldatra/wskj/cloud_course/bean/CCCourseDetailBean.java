/*
 * Data holder for a course detail response: a nested DetailBean with course codes, ids, title,
 * images, dates, user count and description images, plus top-level collect and signup flags, mc_id
 * and the teacher list.
 */
package com.zaldatra.wskj.cloud_course.bean;

import com.zaldatra.wskj.brushquestions.bean.BQShopDetailTotalBean;

import java.util.List;

/**
 * 课程详情
 */
public class CCCourseDetailBean {

    public DetailBean detail;
    /**
     * DetailBean also has is_collect, is_signup and mc_id; nothing here links the two copies, so
     * each is read as parsed.
     */
    public int is_collect;
    public int is_signup;
    public String mc_id;

    public List<BQShopDetailTotalBean.BQShopTeacherBean> teachers;

    public static class DetailBean {
        public String code;
        public String avid;
        public String vs_code;
        public String vsuit_id;
        public String mc_id;
        public String title;
        public String img;
        public String bigimg;
        public String info;
        public String enddate;
        public String startdate;

        public String usercounts;
        public int is_collect;
        public int is_signup;

        public List<String> detail_imgs;
    }
}
