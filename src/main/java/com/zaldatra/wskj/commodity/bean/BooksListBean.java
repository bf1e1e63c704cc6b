/*
 * One page of a book listing: the page number plus BookBean items, each extending StudyBannerBean
 * with book, price and selection fields.
 */
package com.zaldatra.wskj.commodity.bean;

import android.text.TextUtils;

import com.zaldatra.wskj.function.operation.bean.StudyBannerBean;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.util.List;

public class BooksListBean {

    public int page;
    public List<BookBean> list;

    public static class BookBean extends StudyBannerBean {
        public String book_id;
        public String code;
        public String title;
        public String img;
        public String bigimg;
        public String info;
        public String price;
        public String editor;
        public String now_price;
        public String curprice;
        public String cat_id;
        public String cat_name;
        public String press;
        public String isbn;
        public int content_id;


        //微课记录数据
        public int select_state;//0表示未选中，1选中
        /**
         * Initialized to 1 rather than Java's default of 0.
         */
        public int select_num = 1;//选择数量

        public String home_avid;
        /**
         * 微课自定义课件封面图 (教材原图为img)
         */
        public String video_object_img;

        public String getVideoImage() {
            // Returns the custom cover when it is set, else img; a blank video_object_img counts
            // as unset.
            if (!TextUtils.isEmpty(video_object_img)) return video_object_img;
            else return img;
        }

        /**
         * 自适应 是使用原价，还是特价
         */
        public String getRealPrice() {
            // Same rule as BookDetailBean.DetailBean.getRealPrice: a now_price that is empty, "0",
            // or read as 0 by DataConversionUtil.parseFloat falls back to price. The isEmpty check
            // runs first, so the parser never sees null.
            if (TextUtils.isEmpty(now_price) || "0".equals(now_price) || DataConversionUtil.parseFloat(now_price) == 0) {
                return price;
            } else {
                return now_price;
            }
        }


    }


}
