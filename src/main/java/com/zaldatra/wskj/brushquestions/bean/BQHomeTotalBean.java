/*
 * Data model for the question-practice home page, whose field names mirror the JSON samples in its
 * comments. It holds categories, exam notices, articles, free practice and course groups, waist
 * banners, a single popup advert and page modules. Each group type is a nested class.
 * BQHomeAdvBean is the broadest of them: it carries goods, course, book and page ids, position
 * values, a nested goods list, share content and a course list. The only behaviour is
 * BQFreeChildBean's toString.
 */
package com.zaldatra.wskj.brushquestions.bean;

import com.aliyun.player.alivcplayerexpand.view.function.AdvertCenterBean;
import com.zaldatra.wskj.bean.HomepageBean;
import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;
import com.zaldatra.wskj.commodity.bean.BookCatDetailBean;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level container. Every list field may be null when its key is absent, since none is
 * initialised here.
 */
public class BQHomeTotalBean {

    /**
     * cats : [{"cat_id":"1","cat_name":"技术经济"},{"cat_id":"20","cat_name":"工程法规"},{"cat_id":"36","cat_name":"管理实务"},{"cat_id":"38","cat_name":"公路工程"},{"cat_id":"53","cat_name":"市政工程"},{"cat_id":"76","cat_name":"水利水电"},{"cat_id":"101","cat_name":"机电工程"},{"cat_id":"103","cat_name":"矿业工程"},{"cat_id":"120","cat_name":"电力工程"},{"cat_id":"136","cat_name":"铁路工程"},{"cat_id":"152","cat_name":"民航工程"},{"cat_id":"172","cat_name":"港口与航道工程"},{"cat_id":"181","cat_name":"通信与广电工程"}]
     * exams : [{"exam_id":"1","title":"二级建造师考试安排","time":"2019/09/01"},{"exam_id":"2","title":"一级建造师考试安排","time":"2019/09/01"},{"exam_id":"3","title":"二级会计师考试安排","time":"2019/09/01"},{"exam_id":"4","title":"中级会计师考试安排","time":"2019/09/01"}]
     */

    public String cat_id;
    /**
     * The paging fields page and limit sit beside the list payloads and are plain ints, so they
     * default to 0 when unset.
     */
    public int page;
    public int limit;
    /**
     * Each category pairs a string cat_id, such as "1" or "20" in the sample, with its display
     * name.
     */
    public List<BQHomeCatBean> cats;
    public List<BQExamTipBean> exams;
    /**
     * Article entries are Serializable, so a single entry can be placed in an Intent or Bundle as
     * a Serializable extra.
     */
    public List<BQHomeArticleBean> articleList;
    /**
     * practice_cats and curs_cats share BQFreeBean: a tag heading (tagsub, tagsub_id) with a list
     * of child entries.
     */
    public List<BQFreeBean> practice_cats;
    public List<BQFreeBean> curs_cats;
    /**
     * Banners come as a list, while popup_adv is a single object of the same type.
     */
    public List<BQHomeAdvBean> waist_advs;
    public BQHomeAdvBean popup_adv;


    public List<ModleBean> modles;

    /**
     * One page module, holding a title, an image, a numeric type and the pagetag_id shown as 4 in
     * the sample.
     */
    public static class ModleBean {
        /**
         * title : 二建备考指南
         * pagetag_id : 4
         * type : 1
         */

        public String title;
        public int pagetag_id;
        public String img;
        public int type;
    }

    public static class BQHomeCatBean {
        /**
         * cat_id : 1
         * cat_name : 技术经济
         */

        public String cat_id;
        public String cat_name;
    }

    /**
     * Extends the shared homepage exam-text bean with class, kind and course names and their ids,
     * all as strings, plus a details text.
     */
    public static class BQExamTipBean extends HomepageBean.ExamTxtBean {
        public String kind;
        public String course;
        public String class_id;
        public String class_name;
        public String kind_id;
        public String course_id;
        public String details;

    }

    /**
     * type starts at 1 and keeps that value unless a parser or a caller overwrites it. The sample
     * shows 3 for a returned article.
     */
    public static class BQHomeArticleBean implements Serializable {

        /**
         * category_id : 2
         * article_id : 28
         * title : 247
         * lookcounts : 385
         * cat_id :
         * type : 3
         * cat_name : 管理实务
         * object_img :
         * postcounts : 7
         */

        public int type = 1;
        public int article_id;
        public String title;
        /**
         * lookcounts and postcounts are strings even though the sample values are numeric (385,
         * 7), so any arithmetic needs parsing first.
         */
        public String lookcounts;
        public String cat_id;
        public String cat_name;
        public String object_img;
        public String postcounts;
        public List<String> imgs;
        public int pagetag_id;//用于统计
        /**
         * Optional nested video with its own title, avid, image and a display duration.
         */
        public BQHOMEArticleVideoBean video;
        public String code;
    }

    /**
     * hours is display text such as "121分钟" in the sample, not a number of minutes.
     */
    public static class BQHOMEArticleVideoBean {

        /**
         * title : 74
         * avid : A2b1edc3dc7af14788d374511a26b4c4aw2
         * hours : 121分钟
         */

        public String title;
        public String avid;
        public String img;
        public String hours;
    }

    /**
     * A tagged group: tagsub names the group, and list holds its entries.
     */
    public static class BQFreeBean {
        /**
         * tagsub : 课程分类
         * tagsub_id : 9
         * list : [{"cat_id":"1","cat_name":"技术经济"},{"cat_id":"20","cat_name":"工程法规"},{"cat_id":"36","cat_name":"工程法规"},{"cat_id":"38","cat_name":"公路工程"},{"cat_id":"53","cat_name":"市政工程"},{"cat_id":"76","cat_name":"水利水电"},{"cat_id":"101","cat_name":"机电工程"},{"cat_id":"103","cat_name":"矿业工程"},{"cat_id":"120","cat_name":"电力工程"},{"cat_id":"136","cat_name":"铁路工程"},{"cat_id":"152","cat_name":"民航工程"},{"cat_id":"172","cat_name":"港口与航道工程"},{"cat_id":"181","cat_name":"通信与广电工程"}]
         */

        public String tagsub;
        public String tagsub_id;
        public List<BQFreeChildBean> list;
    }

    /**
     * Free practice or course entry. Some ids are ints (content_id, appset_id, pagetag_id) and
     * others strings (vsuit_id, cat_id, kind_id, course_id).
     */
    public static class BQFreeChildBean {
        public String title;
        public int content_id;
        public String vsuit_id;
        public String v_title;
        public int appset_id;
        public String cat_id;
        public String cat_name;
        public String kind_id;
        public String kind;
        public String course_id;
        public String course;
        public String syear;
        public String img;
        public String code;
        public String avid;
        /**
         * Despite its name, sublist holds one BQFreeChildAdvertBean, not a collection.
         */
        public BQFreeChildAdvertBean sublist;
        public int pagetag_id;//用于统计

        /**
         * mc_code is the one declared field that toString below does not print.
         */
        public String mc_code;



        /**
         * Prints the fields in declaration order. String fields are wrapped in single quotes, so a
         * null shows as 'null'. Ints print bare, and sublist uses its own toString.
         */
        @Override
        public String toString() {
            return "BQFreeChildBean{" +
                    "title='" + title + '\'' +
                    ", content_id=" + content_id +
                    ", vsuit_id='" + vsuit_id + '\'' +
                    ", v_title='" + v_title + '\'' +
                    ", appset_id=" + appset_id +
                    ", cat_id='" + cat_id + '\'' +
                    ", cat_name='" + cat_name + '\'' +
                    ", kind_id='" + kind_id + '\'' +
                    ", kind='" + kind + '\'' +
                    ", course_id='" + course_id + '\'' +
                    ", course='" + course + '\'' +
                    ", syear='" + syear + '\'' +
                    ", img='" + img + '\'' +
                    ", code='" + code + '\'' +
                    ", avid='" + avid + '\'' +
                    ", sublist=" + sublist +
                    ", pagetag_id=" + pagetag_id +
                    '}';
        }
    }

    /**
     * Declares no members of its own; it pairs the inherited advert fields with Serializable.
     */
    public static class BQFreeChildAdvertBean extends AdvertCenterBean implements Serializable {


    }

    /**
     * Holds a subset of the keys in the sample plus extra fields. Most ids are strings; only
     * content_id, pagetag_id, para2_id, type and is_receive are ints. para2_id (int) and para2id
     * (String) are separate fields.
     */
    public static class BQHomeAdvBean implements Serializable {
        /**
         * content_id : 156
         * code : KJKJ;4
         * title :
         * page_id : 64
         * class_id : 43
         * vsuit_id :
         * video_id :
         * music_id :
         * theme_id :
         * theme_type :
         * cdisk_id :
         * cdisk_type :
         * book_one_id : 0
         * book_two_id : 0
         * book_three_id : 0
         * goods_id : 16
         * goods_code : KJKJ;4
         * course_id : 254
         * course : 工程管理
         * tag_id : 0
         * tagsub_id : 0
         * pt_id : 0
         * pagetag_id : 0
         * cat_id : 0
         * url :
         * activeprice : 99
         * category_id : 0
         * article_id : 0
         * ptitle :
         * stime :
         * etime :
         * market_price :
         * pprice :
         * color :
         * tip :
         * type : 1
         * x_width :
         * y_height :
         * top_y :
         * left_x :
         * page_name :
         * para2_id : 0
         * params :
         * appset_id : 0
         * para2id : 0
         * a_img :
         */

        public int content_id;
        public String code;
        public String img;
        public String title;
        public String page_id;
        public String class_id;
        public String video_id;
        public String book_one_id;
        public String book_two_id;
        public String book_three_id;
        public String goods_id;
        public String goods_code;
        public String course_id;
        public String course;
        public String tag_id;
        public String tagsub_id;
        public String pt_id;
        public int pagetag_id;
        public String cat_id;
        public String url;
        public String activeprice;
        public String category_id;
        public String article_url;
        /**
         * The position values y_height, x_width, top_y and left_x are kept as strings.
         */
        public String y_height;
        public String x_width;
        public String top_y;
        public String left_x;
        public int para2_id;
        public String params;
        public String appset_id;
        public String para2id;
        public String a_img;
        public int type;

        /**
         * pageIdEnum is typed as PageIdEnum rather than a raw id, unlike page_id above.
         */
        public PageIdEnum pageIdEnum;

        public long second;

        public String avid;

        public String selfQRCode;

        public String kind_id;

        public String kind_name;

        public String class_name;

        public String book_one_name;

        public String book_two_name;

        public String book_three_name;

        public int is_receive;

        /**
         * Nested goods entries of type BQQuestionShopBean.
         */
        public List<BQQuestionShopBean> list;

        /**
         * Share content reuses the article detail share bean.
         */
        public BQArticleDetailBean.BQArticleShareBean share;

        public List<BookCatDetailBean> courses;//上课提醒的课程集合
    }
}
