/*
 * Holds an order's personal and student details, the joined course names and the exams in that
 * order, with each exam reusing the product bean.
 */
package com.zaldatra.wskj.function.liankao.bean;

import java.util.List;

public class LiankaoOrderPersonalInfoBean {
    public String order_id;
    public PersonalInfoBean personalInfo;//个人信息
    public PersonalInfoBean studentInfo;//学生信息
    public String courseNames;
    public List<LiankaoGoodsTotalBean.GoodsBean> orderExams;

    public static class PersonalInfoBean {
        public String order_id;
        public String name;
        public String examcode;
        public String studentcode;
        public String user_id;
        public String password;
        public String mobile;
    }
}
