/*
 * Holds one page of news entries. Each NewsBean inherits the share fields of
 * BQArticleDetailBean.BQArticleShareBean and adds title, image, url and id fields.
 */
package com.zaldatra.wskj.function.homepage.bean;

import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;

import java.util.List;

public class HomeNewsTotalBean {
    public int current_page;
    public List<NewsBean> data;

    public static class NewsBean extends BQArticleDetailBean.BQArticleShareBean {

        public String title;
        public String img;
        public String para3_id;
        public String url;
        public String code;
        public String article_id;
    }
}
