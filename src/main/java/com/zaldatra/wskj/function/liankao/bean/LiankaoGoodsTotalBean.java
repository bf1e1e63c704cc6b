/*
 * Holds a paged response of exam products, one per course entry, that the score query and order
 * screens bind.
 */
package com.zaldatra.wskj.function.liankao.bean;

import com.zaldatra.wskj.bean.PageBaseBean;

import java.util.List;

public class LiankaoGoodsTotalBean {

    public PageBean data;

    /**
     * The page's item list lives in the nested data field, alongside whatever paging fields
     * PageBaseBean adds.
     */
    public static class PageBean extends PageBaseBean {
        public List<GoodsBean> data;
    }

    public static class GoodsBean {
        public String id;
        public String course_id;
        public String exam_id;
        public String lksort;
        public int content_id;
        public String paper_id;
        public String province;
        public String province_id;
        public String order_id;
        public String lkscore;
        public String price;
        public String img;
        public String counts;
        public String getscore;
        public String exam;
        public String examlong;
        public String code;
        public String examcode;
        /**
         * examsort is the rank and max_rank the total. The score query list joins them as "rank /
         * total".
         */
        public String examsort;
        public String syear;
        public String smonth;
        /**
         * The string "1" marks results as published, and the score query list shows score and rank
         * only then.
         */
        public String ispub;
        public String max_rank;
        public String coursename;
        public String bigimg;

        public String getImage() {
            return img;
        }

    }
}
