/*
 * Describes one course with string and int fields, teacher statistics and an ebook entry.
 * getImageUrl picks between two image fields, and the teacher count getters turn empty values into
 * "0" for display.
 */
package com.zaldatra.wskj.function.school_merger.bean;

import android.text.TextUtils;

import com.zaldatra.wskj.function.ebook.bean.EbookLearningTotalBean;

public class CourseBean {

    public String id;
    public String course;
    public String code;
    public String starttime;
    public String img;
    public String logo;
    public String datestring;
    public String ebook_url;
    public int content_id;
    public int effective;
    public int status;
    public int isactive;

    public TeacherDataBean teacher_data;
    public EbookLearningTotalBean.EbookBean ebook;

    /**
     * Every new instance starts as a school course unless this is set to false.
     */
    public boolean isSchoolCourse = true;

    public String getEbookUrl() {
        return ebook_url;
    }

    /**
     * img wins unless it is null or empty. Example: img "" and logo "x.png" returns "x.png". If
     * both are empty, logo is returned as it is, which may be null.
     */
    public String getImageUrl() {
        if (!TextUtils.isEmpty(img)) {
            return img;
        }

        return logo;
    }

    public static class TeacherDataBean {

        public String teacher_id;
        public String course_id;
        public String usercounts;//学生人数
        public String hwcounts;//作业数
        public String examcounts;//考试数
        public String signcounts;//签到数
        public String postcounts;//讨论数
        public String talkcounts;//问答数

        /**
         * Null or empty becomes "0" so callers can show it directly. Any other text, even
         * non-numeric text, passes through unchanged.
         */
        public String getTalkcounts() {
            if (TextUtils.isEmpty(talkcounts)) {
                return "0";
            }

            return talkcounts;
        }

        public String getHwcounts() {
            if (TextUtils.isEmpty(hwcounts)) {
                return "0";
            }

            return hwcounts;
        }
    }
}
