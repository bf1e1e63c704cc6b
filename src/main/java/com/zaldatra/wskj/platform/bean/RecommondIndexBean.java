/*
 * Holds a recommendation index payload: a list of advs and a list of sections named by tagsub,
 * each with two ItemBean lists, curs and list. ItemBean is one flat record that carries course,
 * book and article fields together. Its two converters copy the matching subset into a course bean
 * or a book bean, and every field they do not set keeps the target's default.
 */
package com.zaldatra.wskj.platform.bean;

import android.text.TextUtils;

import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.commodity.bean.BooksListBean;

import java.util.List;

public class RecommondIndexBean {
    public List<BQHomeTotalBean.BQHomeAdvBean> advs;

    public List<ListBean> list;

    /**
     * One section of the payload; tagsub and tagsub_id name it, while curs and list hold its
     * items.
     */
    public static class ListBean{
        public String tagsub,tagsub_id;

        public List<ItemBean> curs;

        public List<ItemBean> list;

    }

    public static class ItemBean{
        /**
         * "book_id": "189",
         * "course_id": "128",
         * "mc_id": "0000000002110601",
         * "content_id": "100",
         * "url": "",
         * "code": "sjjy",
         * "title": "实用素描",
         * "info": "基础版素描书，详解关于实用素描",
         * "course": "实用素描",
         * "usercounts": "6445",
         * "isbn": "978-7-02-008525-3",
         * "price": "35.000",
         * "now_price": "31.500",
         * "type": "1",
         "share_url":
         "share_title":
         "share_info":
         "share_img":
         */
        public String id;
        public String book_id,course_id,code,mc_id;
        public String now_price,price,img,bigimg;
        public String isbn,press,teacher;
        public String title,info,course,usercounts,class_id;
        /**
         * This is an int here, even though the sample above shows it quoted, and both converters
         * copy it unchanged.
         */
        public int content_id;
        public String avid,share_url,share_img,share_title,share_info,video_object_img;
        public int type;
        public String article_title,article_cat_id,url;

        /**
         * Uses title as the course name and falls back to course only when title is null or empty.
         * Example: title "" and course "C" give "C". avid is stored as home_avid.
         */
        public SchoolCourseListBean.CourseBean getCourseBean()
        {
            SchoolCourseListBean.CourseBean bean = new SchoolCourseListBean.CourseBean();
            if(TextUtils.isEmpty(this.title))
            bean.course = this.course;
            else bean.course = this.title;
            bean.course_id = this.course_id;
            bean.class_id = this.class_id;
            bean.content_id = this.content_id;
            bean.code = this.code;
            bean.usercounts = this.usercounts;
            bean.img = this.img;
            bean.bigimg = this.bigimg;
            bean.home_avid = this.avid;
            bean.video_object_img = this.video_object_img;
            bean.mc_id = this.mc_id;

            return bean;
        }

        /**
         * Copies title with no fallback, unlike getCourseBean, and puts teacher into editor and
         * avid into home_avid.
         */
        public BooksListBean.BookBean getBookBean()
        {
            BooksListBean.BookBean bean = new BooksListBean.BookBean();
            bean.content_id = this.content_id;
            bean.book_id = this.book_id;
            bean.code = this.code;
            bean.title = this.title;
            bean.info = this.info;
            bean.isbn = this.isbn;
            bean.editor = this.teacher;
            bean.price = this.price;
            bean.now_price = this.now_price;
            bean.press = this.press;
            bean.img = this.img;
            bean.bigimg = this.bigimg;
            bean.home_avid = this.avid;
            bean.video_object_img = this.video_object_img;

            return bean;
        }
    }

}
