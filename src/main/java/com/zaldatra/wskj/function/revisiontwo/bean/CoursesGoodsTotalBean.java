/*
 * Response model for a course goods detail, with the main DetailBean, grouped goods, judge
 * entries, current chapters, file bundles, book lists and share data, mostly as nested plain
 * beans. Only DetailBean has logic. Its getters turn flags into View visibility constants. They
 * also fall back between paired fields, so a caller still gets a value when one field of the pair
 * is empty.
 */
package com.zaldatra.wskj.function.revisiontwo.bean;

import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;
import com.zaldatra.wskj.commodity.bean.BookCatDetailBean;
import com.zaldatra.wskj.platform.bean.FileListBean;

import java.util.List;

public class CoursesGoodsTotalBean {
    
    public String code;
    public DetailBean detail;
    public List<DetailBean> goods_group;
    public List<JudgeBean> judge_list;
    public String course_ids;
    public List<CurChapterBean> cur_chapter;
    public BQArticleDetailBean.BQArticleShareBean share;
    
    public String goods_id;
    public String content_id;
    public List<InfoKVBean> list_info_arr;
    public int is_collect;
    public List<BKFilesBean> bkfiles;
    public List<BListBean> blist_arr;
    public String year;
    
    public List<BookCatDetailBean> kindCourses;
    
    public static class DetailBean {
        public String code;
        public String issale;
        public String book_id;
        public String title;
        public String price;
        public String big_img;
        public String img;
        public String salescounts;
        public String usercounts;
        public String now_price;
        public String info;
        public int stock;
        public String content_id;
        public int isshow;
        public String istb;
        public String class_id;
        public List<String> teacher_img;
        public List<String> descimgs;
        public List<String> judge_para59;
        public String judge_tag;
        public String judge_stars;
        public int ispub;
        /**
         * Initialised to 1, so an object that never sets it still reports a count of one rather
         * than zero.
         */
        public int selfGoodsNum =1;
        
        /**
         * Returns View.GONE when isshow is 1 or issale is exactly the string "0". Any other case,
         * including a null issale, gives View.VISIBLE. Example: isshow 0 with issale "1" shows the
         * buttons, and isshow 0 with issale "0" hides them.
         */
        public int getAddCartAndBuyVisible(){
            if (isshow == 1 || "0".equals(issale)){
                return View.GONE;
            }
            return View.VISIBLE;
        }
        
        /**
         * content_id "4" is checked first, so it forces View.VISIBLE even when isshow is 1.
         * Otherwise isshow 1 hides and anything else shows. Example: content_id "4" with isshow 1
         * gives VISIBLE, and content_id "2" with isshow 1 gives GONE.
         */
        public int getResourceExChangeVisible(){
            if("4".equals(content_id)){
                return View.VISIBLE;
            }
            if (isshow == 1){
                return View.GONE;
            }
            return View.VISIBLE;
        }
        
        /**
         * Prefers salescounts and falls back to usercounts only when salescounts is null or empty.
         * The fallback may itself be null.
         */
        public String getCounts(){
            if (TextUtils.isEmpty(salescounts)){
                return usercounts;
            }
            return salescounts;
        }
        
        /**
         * Paired with getImg: each getter prefers its own field and returns the other when its own
         * is null or empty, so either call yields an image if at least one field is set.
         */
        public String getBigImg(){
            if (TextUtils.isEmpty(big_img)){
                return img;
            }
            return big_img;
        }
        
        /**
         * Same fallback in the other direction: img first, then big_img.
         */
        public String getImg(){
            if (TextUtils.isEmpty(img)){
                return big_img;
            }
            return img;
        }
        
    }
    
    public static class JudgeBean {
        public String user;
        public String logo;
        public String stars;
        public String info;
        public String updatetime;
        public String id;
        public String code;
    }
    
    public static class CurChapterBean {
        public String course;
        public String course_id;
        public int content_id;
        public List<CurChapterChildBean> list;
    }
    
    public static class CurChapterChildBean {
        public String code;
        public String course_id;
        public String vsuit_id;
        public String title;
        public int content_id;
    }
    
    public static class InfoKVBean {
        public String k;
        public String v;
    }
    
    public static class BKFilesBean {
        public String book_id;
        public String bname;
        public List<FileListBean.FileBean> files;
        public String editor;
        public String isbn;
    }
    
    public static class BListBean {
        public String book_id;
        public String bname;
        public String blist;
    }
    
}
