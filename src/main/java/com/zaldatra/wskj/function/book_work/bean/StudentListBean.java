/*
 * Holds a page of students with their total scores and grades, plus a file reference.
 */
package com.zaldatra.wskj.function.book_work.bean;

import android.text.TextUtils;

import java.util.List;

public class StudentListBean {
    public int total;
    public List<StudentBean> data;
    public String file;

    public static class StudentBean {
        public String hw_id;
        public String hwsub_id;
        public String user_id;
        public String studentcode;
        public String name;
        public String totalscore;
        public String totalgrade;

        /**
         * The plain getters return "--" for a missing or empty value for display. The NoDefault
         * variants return null instead, so callers can tell the value is absent: an empty
         * totalscore gives "--" or null.
         */
        public String getTotalscore() {
            return TextUtils.isEmpty(totalscore)?"--":totalscore;
        }

        public String getTotalscoreNoDefault() {
            return TextUtils.isEmpty(totalscore)?null:totalscore;
        }

        public String getTotalgrade() {
            return TextUtils.isEmpty(totalgrade)?"--":totalgrade;
        }

        public String getTotalgradeNoDefault() {
            return TextUtils.isEmpty(totalgrade)?null:totalgrade;
        }
    }
}
