/*
 * Holds one page of sign-in sessions. SigninBean is Serializable, its status is an int, and its
 * times and counts are strings.
 */
package com.zaldatra.wskj.cloud_school.bean;

import java.io.Serializable;
import java.util.List;

public class SigninTotalBean {

    public int page;
    public List<SigninBean> list;

    public static class SigninBean implements Serializable {
        public String id;
        public String signcounts;
        public String title;
        public String createtime;
        public String course_id;
        public String course;
        public String starttime;
        public String endtime;
        public int is_status;
        public String fnm;
        public String teacher;
        public String op_id;
    }

}
