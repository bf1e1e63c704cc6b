/*
 * Holds the parsed response of a book-scan detail request: the book, a tag code, an image address,
 * tip text and the page tag groups. The scan routing reads tagcode, pageTags and qsyImg to choose
 * the next screen. getTipBean copies the two text fields into a TipBean, but only when at least
 * one of them has text.
 */
package com.zaldatra.wskj.function.bookscan.bean;

import android.text.TextUtils;

import com.zaldatra.wskj.commodity.bean.BookDetailBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataGroupBean;

import java.util.List;

public class BookScanTotalBean {

    /**
     * book : {"editor":"","title":"第三次科技革命创造收入的策略——节省人力","cat_id":"8","book_id":"9648","h5_desc":"","cat_name":"经济管理","isbn":"","h5_list":"","code":""}
     */

    public String qrcode;
    public BookDetailBean.DetailBean book;
    public String qsyImg;
    /**
     * Page type code; the routing turns it into a BookScanTypeEnum by exact name match and falls
     * back to tsfy_default.
     */
    public String tagcode;
    public String tips;
    public String desc;
    /**
     * The routing compares each group's tagcode with the resolved enum name, for example
     * "tsfy_h5", to find the group it should use.
     */
    public List<HomeDataGroupBean> pageTags;

    public static class BookBean {
        /**
         * editor :
         * title : 第三次科技革命创造收入的策略——节省人力
         * cat_id : 8
         * book_id : 9648
         * h5_desc :
         * cat_name : 经济管理
         * isbn :
         * h5_list :
         * code :
         */

        public String editor;
        public String title;
        public String cat_id;
        public String book_id;
        public String h5_desc;
        public String cat_name;
        public String isbn;
        public String h5_list;
        public String code;
    }

    public static class TipBean {
        public String tips;
        public String desc;
    }

    public static class PageTagBean {
        /**
         * tag_id : 68
         * tag : 风口/前沿/技术详解
         * tagcode : tsfy_zssp
         * id : 69
         * tag_list : []
         */

        public String tag_id;
        public String tag;
        public String tagcode;
        public String id;
        public List<TagBean> tag_list;
    }

    public static class TagBean {
        /**
         * name : 补充信息
         * para50_id :
         */

        public String name;
        public String para50_id;
        public String logo;
    }


    public TipBean getTipBean() {
        // Null only when both are empty. If just one has text, the returned bean still carries the
        // other, which may be null or empty.
        if (TextUtils.isEmpty(desc) && TextUtils.isEmpty(tips)) {
            return null;
        }
        TipBean bean = new TipBean();
        bean.desc = desc;
        bean.tips = tips;
        return bean;
    }

}
