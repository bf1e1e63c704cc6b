/*
 * A named class with its child BQSubjectBean list; both ids are Strings.
 */
package com.zaldatra.wskj.bean;

import com.zaldatra.wskj.brushquestions.bean.BQSubjectBean;

import java.util.List;

public class BQClassBean {
    public String class_id;
    public String class_name;
    public List<BQSubjectBean> child;

}
