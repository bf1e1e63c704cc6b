/*
 * Response shape for a teacher's sign-in list: a current status, a total count, an
 * insertion-ordered status map, and a page of sign-ins that add teacher_id and teacher to the base
 * fields. The nested SignInBean also types the create and update reply.
 */
package com.zaldatra.wskj.function.signin.bean;

import com.zaldatra.wskj.bean.PageBaseBean;

import java.util.LinkedHashMap;
import java.util.List;

public class TeacherSignInListTotalBean {

    public String current_status;
    public int total_counts;
    public LinkedHashMap<String, String> status;
    public TotalBean data;

    public static class TotalBean extends PageBaseBean {

        public List<SignInBean> data;

    }

    public static class SignInBean extends SignInBaseBean {

        public String teacher_id;
        public String teacher;
    }
}
