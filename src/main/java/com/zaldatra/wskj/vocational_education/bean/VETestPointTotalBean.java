/*
 * Holds test point summaries for a year, kind, course and user, reusing BQTestPointBean for each
 * entry.
 */
package com.zaldatra.wskj.vocational_education.bean;

import com.zaldatra.wskj.brushquestions.bean.BQTestPointBean;

import java.util.List;

//考点总结
public class VETestPointTotalBean {

    public String year;
    public String kind_id;
    public String course_id;
    public String user_id;

    public List<BQTestPointBean> list;

}
