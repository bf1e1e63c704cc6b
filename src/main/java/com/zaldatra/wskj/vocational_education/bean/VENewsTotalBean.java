/*
 * Holds news navigation plus one page of articles: category tabs in cats, the selected cat_id and
 * page, and VENewBean entries, which VEHomeTotalBean also reuses for its articles list.
 */
package com.zaldatra.wskj.vocational_education.bean;

import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;

import java.util.List;

/**
 * 资讯导航以及列表数据
 */
public class VENewsTotalBean {

    public int cat_id;
    public int page;
    public List<CatBean> cats;
    public List<VENewBean> list;


    public static class CatBean {
        public int cat_id;
        public String name;
    }

    public static class VENewBean {
        public int article_id;
        public int cat_id;
        public String cat_name;
        public String img;
        public String title;
        public String createtime;
        public String code;
        /**
         * lookcounts is kept as a String, not a number.
         */
        public String lookcounts;
        public String article_detail_url;
        /**
         * 分享
         */
        public BQArticleDetailBean.BQArticleShareBean share;

        /**
         * 资讯后续用不了
         */
        public String updatetime;
    }
}
