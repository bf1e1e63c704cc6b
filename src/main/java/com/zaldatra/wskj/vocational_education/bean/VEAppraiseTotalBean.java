/*
 * Holds a list of evaluation entries, each with its text, a user avatar, the uaername field and a
 * creation time.
 */
package com.zaldatra.wskj.vocational_education.bean;

import java.util.List;

/**
 * 学习评价bean
 */
public class VEAppraiseTotalBean  {

    public List<VEAppraiseBean> list;

    public static class VEAppraiseBean{
        public String info;
        public String userhead;
        public String uaername;
        public String createtime;
    }

}
