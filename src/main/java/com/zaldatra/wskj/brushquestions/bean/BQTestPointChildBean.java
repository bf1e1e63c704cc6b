/*
 * Sub-chapter node under BQTestPointBean, linked back by chapter_id and holding its own chapter_km
 * list.
 */
package com.zaldatra.wskj.brushquestions.bean;

import java.util.List;

public class BQTestPointChildBean extends BQTestPointBaseBean {


    public int chaptersub_id,chapter_id,sortid,user_counts,total_counts;
    public String chaptersub_name;
    public List<BQTestPointKMBean> chapter_km;

}
