/*
 * A certificate kind with its id, name and year strings; each child entry pairs a class and a
 * course under a kind.
 */
package com.zaldatra.wskj.platform.bean;

import java.util.List;

public class CertificateKindBean {
    public List<ChildBean> child;
    public String kind_id;
    public String kind;
    public List<String> syears;

    public static class ChildBean {
        public String class_name;
        public String class_id;
        public String course_id;
        public String course;
        public String kind_id;
        public String kind;
    }
}
