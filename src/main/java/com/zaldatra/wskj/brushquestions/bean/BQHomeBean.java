/*
 * Holds the home screen sections. Each list, such as the banners, news and exam models, uses the
 * same child bean.
 */
package com.zaldatra.wskj.brushquestions.bean;

import java.util.List;

public class BQHomeBean {

    public List<BQHomeChildBean> brush_command;
    public List<BQHomeChildBean> brush_middle_banner;
    public List<BQHomeChildBean> brush_exam_model;
    public List<BQHomeChildBean> brush_news;
    public List<BQHomeChildBean> brush_top_banner;

    /**
     * Adds ids, sort order, url and info to the fields inherited from
     * BQHomeTotalBean.BQHomeAdvBean.
     */
    public static class BQHomeChildBean extends BQHomeTotalBean.BQHomeAdvBean{
        public int para38_id;
        public int model_id;
        public int sortid;
        public String url;
        public int para2_id;
        public String info;
    }
}
