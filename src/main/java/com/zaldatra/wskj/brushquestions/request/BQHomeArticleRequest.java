/*
 * Wraps the article endpoints: loading a detail and its comments, thumbing an article or a
 * comment, and posting a comment. Each call builds a fresh map of parameters, sends it, and parses
 * the reply into BQArticleDetailBean or BQArticleResultBean for the listener.
 */
package com.zaldatra.wskj.brushquestions.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQArticleResultBean;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class BQHomeArticleRequest {

    /**
     * 获取文章详情、评论
     */
    public static void getArticleDetail(int article_id, String cat_id, String code, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        // user_id is sent only when the saved IS_LOGIN flag is true, so a logged-out reader can
        // still load the detail; every other method here always sends it.
        if (SPUtil.getShareBooleanData("IS_LOGIN")) {
            map.put("user_id", UserBean.getInstance().user_id);
        }
        map.put("article_id", "" + article_id);
        map.put("cat_id", cat_id);
        map.put("code", code);
        HttpServiceUtil.getDataReturnObject(map, "https://api.questionbank.example", "/getAppArticleDetail", BQArticleDetailBean.class, listener);
    }

    /**
     * Sends the wanted thumb state for the article identified by code, as decimal text.
     */
    public static void articleDetail(String code, int is_thumb, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("code", code);
        map.put("is_thumb", is_thumb + "");
        HttpServiceUtil.getDataReturnObject(map, "https://api.questionbank.example", "/articleThumb", BQArticleResultBean.class, listener);
    }

    /**
     * Same as articleDetail but for a single comment, keyed by articlepost_id instead of code.
     */
    public static void articleCommentDetail(int articlepost_id, int is_thumb, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("articlepost_id", articlepost_id + "");
        map.put("is_thumb", is_thumb + "");
        HttpServiceUtil.getDataReturnObject(map, "https://api.questionbank.example", "/articleCommentThumb", BQArticleResultBean.class, listener);
    }

    /**
     * The comment text is sent under the info key.
     */
    public static void articlePost(int articleId, String content, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("article_id", "" + articleId);
        map.put("info", content);
        HttpServiceUtil.getDataReturnObject(map, "https://api.questionbank.example", "/articlePost", BQArticleResultBean.class, listener);
    }

    /**
     * 获取文章评论
     */
    public static void getArticleComment(int article_id, int page, OnHttpServiceListener listener) {
        // Reuses BQArticleDetailBean as the reply type for a page of comments; page is sent as
        // decimal text.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("article_id", "" + article_id);
        map.put("page", page + "");
        HttpServiceUtil.getDataReturnObject(map, "https://api.questionbank.example", "/getArticleComment", BQArticleDetailBean.class, listener);
    }
}
