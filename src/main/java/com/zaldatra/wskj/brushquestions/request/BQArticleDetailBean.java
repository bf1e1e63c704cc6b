/*
 * Holds the article detail reply: identifiers, comments, a post count, an ad, related articles,
 * share data, the user's thumb state and a detail page address. Both getArticleDetail and
 * getArticleComment parse their replies into this type.
 */
package com.zaldatra.wskj.brushquestions.request;

import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;

import java.io.Serializable;
import java.util.List;

public class BQArticleDetailBean {

    public String code;

    public int article_id;

    public String cat_id;

    public List<BQArticleCommentBean> commentList;

    public String postcounts;

    public BQHomeTotalBean.BQHomeAdvBean advs;

    public List<BQHomeTotalBean.BQHomeArticleBean> otherArticleList;

    public BQArticleShareBean share;

    public int is_thumb;

    public String article_detail_url;

    public static class BQArticleCommentBean {

        public String okcounts;

        public String createtime;

        public String post;

        public String nike;

        public String userhead;

        public int user_id;

        public int articlepost_id;

        public int is_thumb;
    }

    /**
     * The only nested type here that is Serializable, so it can be put into an Intent or Bundle as
     * a whole.
     */
    public static class BQArticleShareBean implements Serializable {

        public String share_img;

        public String share_info;

        public String share_title;

        public String share_url;

        public String share_code_img;

        public String statistics_id;
    }
}
