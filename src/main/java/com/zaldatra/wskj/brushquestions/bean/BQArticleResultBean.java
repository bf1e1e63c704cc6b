/*
 * Carries the response to an article action: a code, user and article ids, the is_thumb flag, two
 * counts as strings, and one post detail.
 */
package com.zaldatra.wskj.brushquestions.bean;

import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;

public class BQArticleResultBean {

    public String code;
    public int user_id;
    public int articlepost_id;
    public int is_thumb;
    public String okcounts;
    public String postcounts;
    public BQArticleDetailBean.BQArticleCommentBean postDetail;
}
