/*
 * Holds a textbook detail response: the book's own fields in DetailBean, a linked item in
 * WKDetailBean, and lists of chapters, files, related courses and trial items. The integer flags
 * such as is_collect and is_stock are kept as read, and DetailBean.getRealPrice picks which price
 * string to show.
 */
package com.zaldatra.wskj.commodity.bean;

import android.text.TextUtils;

import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;
import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 教材详情
 */
public class BookDetailBean {

    public String user_id;
    public String book_id;
    public DetailBean detail;
    public WKDetailBean wk_detail;

    /**
     * 绑定刷题题库
     */
    public String relation_zycourse_id;
    public List<BookCatDetailBean> relation_zycourses;


    //分享
    public BQArticleDetailBean.BQArticleShareBean share;

    //是否购买过刷题
    public int is_buy_wk;
    //是否有库存
    public int is_stock;


    //是否已收藏
    public int is_collect;

    //是否为即将上市
    public int is_coming;


    public List<ChapterBean> chapters;//试读

    public List<ChapterBean> after_chapter_arr;//课后习题
    public List<ChapterBean> supplement_chapter_arr;//增补资料
    public List<ChapterBean> chaptes_words;//知识点




    //目录2
    public List<CourseChapterProbationBean> chapters_list;
    public List<FileListBean.FileBean> files;


    public List<CourseBean> relation_mooc;

    /**
     * 教材试读相关
     */
    public List<WKSBean> wks;


    /**
     * Implements Serializable, which neither the outer class nor WKDetailBean does.
     */
    public static class DetailBean implements Serializable {
        public String book_id;
        public String code;
        /**
         * 教材编号
         */
        public String bcode;

        public String cat_id;
        public String cat_name;
        public String headerimg;
        public String df_id; //课后习题文件id

        public String img;
        public String bigimg;

        public String title;
        public String btitle;
        public String info;
        //课后题
        public String samplefile;
        public String h5_desc;
        public String h5_list;
        public String editor;
        public String stock;
        public String stars;
        public String stars_img;
        //价格
        public String price;
        public String now_price;
        public String curprice;
        //是否显示更多优惠
        public String issale;
        public int content_id;
        //是否上架
        public int isshow;
        public int iscur;

        //物流
        public String press;
        public String isbn;
        public String file_size;
        public String goods_id;
        public String wk_id;


        /**
         * 自适应 是使用原价，还是特价
         */
        public String getRealPrice() {
            // Falls back to price when now_price is null, empty, the literal "0", or a value
            // DataConversionUtil.parseFloat returns 0 for. The isEmpty test runs first, so the
            // parser never receives null. For example, now_price "0" yields price.
            if (TextUtils.isEmpty(now_price) || "0".equals(now_price) || DataConversionUtil.parseFloat(now_price) == 0) {
                return price;
            } else {
                return now_price;
            }
        }


    }


    public static class WKDetailBean {
        public String wk_id;
        /**
         * 刷题名
         */
        public String title;
        public String editor;
        /**
         * A float, while DetailBean keeps its prices as strings.
         */
        public float price;
        public String isbn;
    }


}
