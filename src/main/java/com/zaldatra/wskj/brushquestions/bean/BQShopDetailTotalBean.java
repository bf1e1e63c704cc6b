/*
 * Carries one product's detail data: title, images, prices, sale count, teachers, tags, share
 * info, attached book files and course chapters. Selectable options come as a list of courses,
 * each with its own integer-keyed map of price pairs, and price_arr holds another such map at the
 * top level.
 */
package com.zaldatra.wskj.brushquestions.bean;

import com.zaldatra.wskj.bean.BookDetailBean;
import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;
import com.zaldatra.wskj.vocational_education.bean.VECourseDetailBean;

import java.util.List;
import java.util.Map;

public class BQShopDetailTotalBean {

    public List<Integer> years_arr;
    public Map<Integer, BQShopDetailSelectChildBean> price_arr;
    public BQArticleDetailBean.BQArticleShareBean share;
    public List<BQShopDetailSelectBean> select;
    public List<BookDetailBean.BookFileBean> book_file_list;//视频课程
    /**
     * Chapter lists grouped under string keys.
     */
    public Map<String, List<VECourseDetailBean.ChapterBean>> chapters;
    public DetailBean detail;
    public List<String> info_img;
    public String title,big_img;
    public float price,now_price;
    public int isselect,sale_count,isshow;
    public List<BQShopTeacherBean> teachers;
    public List<BQShopDetailTagBean> tags;

    public static class BQShopDetailSelectBean{
        public int course_id;
        public String course_name;
        public Map<Integer, BQShopDetailSelectChildBean> list;
    }

    public static class BQShopTeacherBean{
        public int teacher_id;
        public String img,teacher,course;
    }

    /**
     * Price pair type shared by price_arr and by each option's list map.
     */
    public static class BQShopDetailSelectChildBean{
        public float price,now_price;
    }

    public static class BQShopDetailTagBean{
        public String name,img,info;
    }

    /**
     * Nested detail record with its own prices and image-text entries, kept apart from the
     * top-level price fields.
     */
    public static class DetailBean {

        public int content_id,kind_id,sale_count;//销量
        public String goods_id,code,title,img,big_img,class_id;
        public float now_price,price;//现价，原价
        public List<InfoImgBean> info_img;//图文介绍

    }

    public static class InfoImgBean {
        public String title,img;

    }

}
