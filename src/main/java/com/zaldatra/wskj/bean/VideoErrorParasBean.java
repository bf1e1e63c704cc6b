/*
 * Holds two lists of appraise types, for topic errors and video errors.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class VideoErrorParasBean {
    public List<CourseVideoBean.AppraiseTypeBean> topic_err_paras;
    public List<CourseVideoBean.AppraiseTypeBean> video_err_paras;
}
