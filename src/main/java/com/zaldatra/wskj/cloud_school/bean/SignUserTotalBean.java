/*
 * Holds one page of sign-in user records plus three counts kept as strings; callers must parse the
 * counts before doing arithmetic.
 */
package com.zaldatra.wskj.cloud_school.bean;

import java.util.List;

public class SignUserTotalBean {

    public String signcounts;   //签到人数
    public String sign_user_counts; //已签人数
    public String no_sign_user_counts;

    public int page;
    public List<SignUserBean> list;

    public static class SignUserBean {
        public String createtime;
        public String title;
        public String sign_id;
        public String user_id;
        public String partnercode;
        public String name;
        public String mobile;
        public String dept;
    }

}
