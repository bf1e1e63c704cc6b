/*
 * Goods detail payload with share data, a collect flag, the detail record, teachers and related
 * courses. It also holds course options and years with string-keyed price maps, books, book and
 * course suits, per-course curriculum groups and a stock flag.
 */
package com.zaldatra.wskj.platform.bean;

import android.text.TextUtils;

import com.zaldatra.wskj.brushquestions.bean.BQShopDetailTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQShopTotalBean;
import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;
import com.zaldatra.wskj.commodity.bean.BookCatDetailBean;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.commodity.bean.SchoolCourseDetailBean;

import java.util.List;
import java.util.Map;

public class GoodsBean {
    public BQArticleDetailBean.BQArticleShareBean share;
    public int is_collect;
    public DetailBean detail;
    public List<SchoolCourseDetailBean.TeacherBean> teachers;
    public List<BookCatDetailBean> relation_zycourses;
    public List<CourseSelectBean> select;
    public List<String> years_arr;
    /**
     * Maps a string key to a price pair for the goods as a whole.
     */
    public Map<String, PriceBean> price_arr;
    public List<BooksListBean.BookBean> books;
    public List<BQShopTotalBean.BQShopBean> books_suits;
    public List<BQShopTotalBean.BQShopBean> course_suits;
    public List<CurBean> curs_data;
    public String relation_zycourse_id;
    public int is_stock;

    /**
     * A course option with its own string-keyed price map.
     */
    public static class CourseSelectBean {
        public String course_name;
        public String course_id;
        public Map<String, PriceBean> list;
    }

    /**
     * Groups curriculum entries under one course id and name.
     */
    public static class CurBean {
        public String course_id;
        public List<CurChildBean> curs;
        public String course;
    }

    public static class CurChildBean{
        public String code;
        public String title;
        public String img;
        public String bigimg;
        public String lessoncounts;
        public String class_id;
        public String course_id;
        public String course;
        public String vsuit_id;
        public String hours;
        public String study_desc;

        /**
         * Prefers img and falls back to bigimg, which may itself be empty or null.
         */
        public String getIconImg(){
            if (!TextUtils.isEmpty(img)){
                return img;
            }
            return bigimg;
        }
    }

    /**
     * Current and original prices as floats.
     */
    public static class PriceBean {
        public float now_price;
        public float price;
    }

    /**
     * Core goods record with ids, code, title, images, visibility, sales and stock strings, prices
     * and teacher and info image lists.
     */
    public static class DetailBean {
        public int content_id;
        public String goods_id;
        public String kind_id;
        public String para2_id;
        public String code;
        public String title;
        public String big_img;
        public int isshow;
        public String sale_count;
        public float price;
        public float now_price;
        public String img;
        public String stock;
        public String class_id;
        public List<BQShopDetailTotalBean.InfoImgBean> teacher_img;
        public List<BQShopDetailTotalBean.InfoImgBean> info_img;
    }
}
