/*
 * Response shape for a student's sign-in list: a status map kept in insertion order by
 * LinkedHashMap, and a page of sign-ins that add partnercode and name to the shared base fields.
 */
package com.zaldatra.wskj.function.signin.bean;

import com.zaldatra.wskj.bean.PageBaseBean;

import java.util.LinkedHashMap;
import java.util.List;

public class StudentSignInListTotalBean {

    public LinkedHashMap<String, String> status;
    public TotalBean data;

    public static class TotalBean extends PageBaseBean {

        public List<SignInBean> data;

    }


    public static class SignInBean extends SignInBaseBean {

        public String partnercode;
        public String name;
    }
}
