/*
 * Detail of one ask: the AskListBean.AskBean record, question and answer images, and
 * CourseVideoBean parameter entries.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class AskDetail {
    public int content_id; // id
    public int user_id;
    public int ask_id;
    public AskListBean.AskBean detail;

    public List<AskListBean.ImageBean> imgs;
    public List<AskListBean.ImageBean> answer_imgs;
    public List<CourseVideoBean.AppraiseTypeBean> params;
}
