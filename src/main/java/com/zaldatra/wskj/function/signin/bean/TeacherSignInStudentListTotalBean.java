/*
 * Response shape for the members of one sign-in as a teacher sees them: a page of student rows,
 * each with class, college, name, partnercode and creation time, all kept as strings.
 */
package com.zaldatra.wskj.function.signin.bean;

import com.zaldatra.wskj.bean.PageBaseBean;

import java.util.List;

public class TeacherSignInStudentListTotalBean {

    public TotalBean data;

    public static class TotalBean extends PageBaseBean {

        public List<StudentBean> data;

    }

    public static class StudentBean {

        public String class_id;
        public String classnm;
        public String createtime;
        public String name;
        public String college_id;
        public String college;
        public String partnercode;

    }
}
