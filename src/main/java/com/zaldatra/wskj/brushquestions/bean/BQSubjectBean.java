/*
 * A kind, given by id and name, with its child course entries.
 */
package com.zaldatra.wskj.brushquestions.bean;

import java.util.List;

public class BQSubjectBean {

    public String kind,kind_id,kind_name;
    public List<ChildBean> child;

    public static class ChildBean{
        public String course_id,course,course_name;
    }

}
