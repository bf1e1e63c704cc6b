/*
 * Data holder for a course video's saved context: course, chapter, sub-chapter and partner ids and
 * names, the file name and zip url, its time points, and interactive items grouped in lists under
 * Long keys.
 */
package com.zaldatra.wskj.cloud_course.bean;

import com.zaldatra.wskj.cloud_school.bean.CourseDetailTotalBean;
import com.zaldatra.wskj.function.course_interact.CourseInteractBean;

import java.util.List;
import java.util.Map;

public class CCCourseSaveBean {

    public String chapter_id;
    public String fnm;
    public List<CourseDetailTotalBean.TimePointBean> time_arr;
    public String partner_name;
    public String file_zip_url;
    public String mc_id;
    public String title;
    public String chaptersub_name;
    public String video_mc_id;
    public String user_id;
    public String partner_id;
    public String chapter_name;
    public String sortid;
    public String chaptersub_id;
    public String code;

    public Map<Long,List<CourseInteractBean>> interactives;
}
