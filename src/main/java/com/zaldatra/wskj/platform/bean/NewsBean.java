/*
 * Represents a news list item whose two getters choose between pairs of alternative fields: url
 * over article_url, and article_title over title.
 */
package com.zaldatra.wskj.platform.bean;

import android.text.TextUtils;

/**
 * 新闻列表的实体类
 */

public class NewsBean {

    public String article_cat_id;
    public String share_url;
    public String share_img;
    public String article_title;
    public String share_title;
    public String url,avid;
    public int type;
    public String article_id;
    public String share_info;
    public String title;
    public String article_url;

    public NewsBean() {
    }

    /**
     * Sets nine fields; article_id, title and article_url stay null.
     */
    public NewsBean(String article_cat_id, String article_title, String url,String avid,int type, String share_title, String share_info,String share_img,String share_url) {
        this.article_cat_id = article_cat_id;
        this.article_title = article_title;
        this.url = url;
        this.share_info = share_info;
        this.share_title = share_title;
        this.share_img = share_img;
        this.share_url = share_url;
        this.avid = avid;
        this.type = type;
    }

    /**
     * Returns article_url whenever url is null or empty, and article_url may itself be null.
     */
    public String getRealUrl(){
        if(TextUtils.isEmpty(this.url)) return article_url;
        else return this.url;
    }

    /**
     * Falls back to title only when article_title is null or empty.
     */
    public String getRealTitle(){
        if(TextUtils.isEmpty(article_title)) return title;
        else return article_title;
    }

}
