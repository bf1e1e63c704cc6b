/*
 * Top chapter node: it holds chapter_sub children and its own chapter_km leaf list, plus counts,
 * stars and an average score.
 */
package com.zaldatra.wskj.brushquestions.bean;

import java.util.List;

public class BQTestPointBean extends BQTestPointBaseBean {

    public String chapter,shortchapter,avgscore;
    public int chapter_id;//一级id
    public int sortid,course_id,user_counts,total_counts,stars;
    public int isfree;
    public List<BQTestPointChildBean> chapter_sub;
    public List<BQTestPointKMBean> chapter_km;

}
