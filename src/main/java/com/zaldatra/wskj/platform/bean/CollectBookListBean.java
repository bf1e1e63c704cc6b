/*
 * One page of collected books; each entry adds a title, author, info, identifiers and an article
 * URL to the inherited article share fields.
 */
package com.zaldatra.wskj.platform.bean;

import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;

import java.util.List;

public class CollectBookListBean {
    public int page;
    public List<CollectBookBean> list;

    public static class CollectBookBean extends BQArticleDetailBean.BQArticleShareBean {

        public String title;
        public String author;
        public String info;
        public String article_id;
        public String code;
        public String cat_id;
        public String article_url;

    }
}
