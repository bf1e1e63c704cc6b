/*
 * Holds the nested item fields of a homepage entry as parsed public values, mostly strings even
 * for ids, prices and sales counts; HomeDataChildBean reads and parses them. Its two helpers
 * choose between the big and the normal image.
 */
package com.zaldatra.wskj.function.homepage.bean.child;

import android.text.TextUtils;

public class HomeDataChildItemBean {

    public String id;
    public String title;
    public String kind_id;
    public String cat_id;
    public String kind_name;
    public int isnew;
    public int ishot;
    public int isgood;
    public String startdate;
    public String enddate;
    public String salescounts;
    public String course_name;
    public String course;
    public String imgs;

    public String article_id;
    public String article_title;
    public String article_cat_id;
    public String zyclass;

    public String is_buy;
    public int isPull;
    public String curprice;
    public String now_price;
    public String minPrice;

    public String avid;
    public int contentId;
    public int usercounts;
    public String code;
    public int goodscounts;
    public String course_id;
    public String isbn;
    public String press;
    public String editor;
    public String price;
    public String info;
    public String teacher;
    public String teachers;
    public String img;
    public String bigimg;
    public String book_id;
    public String details;
    public String url;

    public String share_url;
    public String share_title;
    public String share_info;
    public String share_img;

    public String content_id;

    /**
     * Prefers bigimg and falls back to img when bigimg is empty.
     */
    public String getBigImageFirst(){
        if (!TextUtils.isEmpty(bigimg)){
            return bigimg;
        }
        return img;
    }

    /**
     * The reverse order of getBigImageFirst: img first, then bigimg.
     */
    public String getImageFirst(){
        if (!TextUtils.isEmpty(img)){
            return img;
        }
        return bigimg;
    }

}
