package com.zaldatra.wskj.bean;

import java.util.List;

public class HomepageBean {

    /**
     * Held as text, so compare it with "0", not the number 0.
     */
    public String days; //是否报名 0 未报名，其他为备考天数

    public List<AuditionBean> auditions;

    public ExamTxtBean exam_txt; //首页文案
    public List<CoverBean> covers; //封面组
    public List<ArticleBean> articles; //报考资料
    public List<BookBean> booklist;         //畅销图书
    /**
     * One list mixes several product kinds.
     */
    public List<SuitBean> suits; //热销课程   包括课程、直播、试听、排课

    public static class ExamTxtBean {
        public int type;
        public String day; //天数
        public String info; //距离考试时间
        public String article_url; //文案链接
    }

    public static class BookBean {

        /**
         * book_id : 758
         * goods_id : 124
         * suit_id : 133
         * code : paykzyyy012jz
         * title : 2020口腔执业（助理）医师考试（考试指导）初冲教材
         * logo :
         * orginal_price : 0.00
         * price : 0.00
         * cat_id : 74
         * salescounts : 0
         */

        public String book_id;
        /**
         * The ids here are all Strings, unlike the int ids in many other beans.
         */
        public String goods_id;
        public String suit_id;
        public String code;
        public String title;
        public String author;
        public String logo;
        public String img;
        public String bigimg;
        public String info;
        /**
         * Prices are floats; the samples send values such as "0.00".
         */
        public float orginal_price;
        public float price;
        public int cat_id;
        /**
         * salescounts is a String and is empty in one sample.
         */
        public String salescounts;
        public int type; // 1 预售 0
        public int is_purchase;
        public List<String> imgs;


        /**
         * imgs_two is a second list kept beside imgs.
         */
        public List<String> imgs_two; //图片列表： 两张图


        public int is_all_imgs ; // 是否是多张图 0表示有两张以上 1表示六张 ,需要查看详情

        /**
         * book_id : 21
         * suit_id : 1
         * code : 2019hujc26
         * title : 2019妇产主管护师高分笔记
         * price : 100.00
         * cat_id : 3
         * salescounts : 0
         */

    }

    public static class SuitBean {

        /**
         * suit_id : 3
         * code : neikeys
         * title : 内科主治医师 配套讲义
         * logo :
         * orginal_price : 363.90
         * price : 263.90
         * cat_id : 3
         * salescounts :
         */

        public String suit_id;
        public String code;
        public String title;
        public String logo;
        public String img;
        public String bigimg;
        public float orginal_price;
        public float price;
        public int cat_id;
        public String salescounts;
    }

    public static class CoverBean {
        /**
         * cat_id : 2
         * cat_name : 封面
         * logo :
         * title :
         * url :
         */

        public int cat_id;
        public String cat_name;
        public String logo;
        public String title;
        public String url;

        public String img;
        public String bigimg;
        public String code;

        /**
         * type is a String, so "0" and "1" compare as text.
         */
        public String type;// 0 图片  1 模考大赛
        public String params;

    }

    public static class ArticleBean {


        /**
         * article_id : 3
         * title : 2019护从业国考，无纸化报名全面开始
         */

        public String article_id;
        public String title;
        public String url;
    }


    public static class AuditionBean {
        public String title;
        public String avid;
        public String logo;
        public String code;
        /**
         * video_id is a String here.
         */
        public String video_id;
    }
}
