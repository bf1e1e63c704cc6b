/*
 * Models one homepage data item as parsed public fields plus an optional nested items object, and
 * its getters pick which of the two supplies each displayed value. Most getters check the item's
 * own field first and fall back to items. A few, such as getRealUrl, prefer items, and some, such
 * as getLabelImgId, rely on items alone. Fallbacks end in an empty string, null, 0 or -1 depending
 * on the getter, so callers must handle each. Price, count and color getters use
 * DataConversionUtil to parse strings and check color codes.
 */
package com.zaldatra.wskj.function.homepage.bean.child;

import android.text.TextUtils;

import com.aliyun.player.alivcplayerexpand.bean.ChapterBean;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;
import com.zaldatra.wskj.function.revisiontwo.bean.MoChapterBean;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeDataChildBean {

    public String page_id;
    public String tag_id;
    public String tagsub_id;
    public int id;
    public String code;
    public String kind_id;

    public String content_id;
    public String title;
    public String name;
    public int type;
    public String img;
    public HomeDataChildItemBean items;

    public String category_id;
    public String url;
    public String avid;
    public List<List<ChapterBean>> vs_chapters;

    public String cols;
    public String details;
    public String forecolor;

    public BQHomeTotalBean.BQHomeAdvBean jump_items;
    public String remark;

    public List<MoChapterBean> mo_chapters;

    public String pagetag_code;
    public String pagetag_id;
    public String para50_id;
    public String logo;

    public boolean selfSkipToCoursesGoodsDetail;

    /**
     * Order is jump_items.code, then items.code, then the own code, skipping empty values;
     * getRecordMap uses this result.
     */
    public String getCode(){
        if (jump_items != null && !TextUtils.isEmpty(jump_items.code)){
            return jump_items.code;
        }
        if (items != null && !TextUtils.isEmpty(items.code)){
            return items.code;
        }
        return code;
    }

    /**
     * Builds a fresh map of the four fields used to record this item, with code resolved through
     * getCode.
     */
    public Map<String, Object> getRecordMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", page_id);
        map.put("tag_id", tag_id);
        map.put("tagsub_id", tagsub_id);
        map.put("code", getCode());
        return map;
    }

    public String getImage() {
        if (!TextUtils.isEmpty(img)) {
            return img;
        }
        return items != null ? items.img : "";
    }

    /**
     * Tries title, then items.title, items.course and items.article_title, and returns an empty
     * string if all are empty.
     */
    public String getItemTitle(){
        if (!TextUtils.isEmpty(title)){
            return title;
        }
        if (items != null){
            if (!TextUtils.isEmpty(items.title)){
                return items.title;
            }
            if (!TextUtils.isEmpty(items.course)){
                return items.course;
            }
            if (!TextUtils.isEmpty(items.article_title)){
                return items.article_title;
            }
        }
        return "";
    }

    /**
     * Unlike getItemTitle, once items exists its article_title is returned even when it is empty
     * or null.
     */
    public String getArticleTitle(){
        if (!TextUtils.isEmpty(title)){
            return title;
        }
        if (items != null){
            return items.article_title;
        }
        return "";
    }

    public String getItemDetails(){
        if (!TextUtils.isEmpty(details)){
            return details;
        }
        if(items != null && !TextUtils.isEmpty(items.details)){
            return items.details;
        }
        return "";
    }

    /**
     * Falls back to "#333333" whenever no color is set or DataConversionUtil rejects it, so a
     * color string is always returned.
     */
    public String getItemForeColor(){
        String color = null;
        if (!TextUtils.isEmpty(forecolor)){
            color = forecolor;
        }
        if(items != null && !TextUtils.isEmpty(forecolor)){
            color = forecolor;
        }
        if (TextUtils.isEmpty(color) || !DataConversionUtil.isColorCodeValid(color)){
            return "#333333";
        }
        return color;
    }

    /**
     * Joins start and end dates with " - "; a null date appears as the text "null" through string
     * concatenation.
     */
    public String getEffectiveDate(){
        if (items != null) {
            return items.startdate + " - " + items.enddate;
        }
        return "";
    }

    public String getEndDate(){
        return items != null ? items.enddate : "";
    }

    public int getIsPull(){
        return items != null ? items.isPull : 0;
    }

    /**
     * For a wide image it prefers img, then items.bigimg, then items.img.
     */
    public String getItemOblongImage() {
        if (!TextUtils.isEmpty(img)) {
            return img;
        }
        if (items != null) {
            if (!TextUtils.isEmpty(items.bigimg)){
                return items.bigimg;
            }
            return items.img;
        }
        return "";
    }

    /**
     * For a square image it prefers img, then items.img, then items.imgs, and returns null when
     * none is set.
     */
    public String getItemSquareImage(){
        if (!TextUtils.isEmpty(img)) {
            return img;
        }
        if (items != null) {
            if(!TextUtils.isEmpty(items.img)){
                return items.img;
            }
            if(!TextUtils.isEmpty(items.imgs)){
                return items.imgs;
            }
        }
        return null;
    }

    public String getCourseName(){
        if (!TextUtils.isEmpty(title)){
            return title;
        }
        if (items != null){
            if (!TextUtils.isEmpty(items.course)){
                return items.course;
            }
        }
        return "";
    }

    /**
     * Uses usercounts when positive, else goodscounts when positive, else 0.
     */
    public int getUserCounts(){
        if (items != null){
            if (items.usercounts > 0){
                return items.usercounts;
            }
            if (items.goodscounts > 0){
                return items.goodscounts;
            }
        }
        return 0;
    }

    public String getItemISBN(){
        return items != null ? items.isbn : "";
    }

    public String getItemEditor(){
        return items != null ? items.editor : "";
    }

    public String getItemPress(){
        return items != null ? items.press : "";
    }

    /**
     * now_price wins when non-empty; otherwise curprice is returned as is, which may be null.
     */
    public String getNowPrice(){
        if (items != null){
            if (!TextUtils.isEmpty(items.now_price)){
                return items.now_price;
            }
            return items.curprice;
        }
        return "";
    }

    public String getOldPrice(){
        return items != null ? items.price : "";
    }

    /**
     * Returns the larger of the parsed salescounts and usercounts, as text. For example,
     * salescounts "120" with usercounts 80 gives "120", while "50" with 80 gives "80".
     */
    public String getSalesCounts(){
        if (items != null){
            int box = DataConversionUtil.parseInteger(items.salescounts);
            if(box > items.usercounts){
                return items.salescounts;
            }
            return String.valueOf(items.usercounts);
        }
        return "";
    }

    public String getInfo(){
        return items != null ? items.info : "";
    }

    public String getItemTeacher(){
        if (items != null){
            if(!TextUtils.isEmpty(items.teachers)){
                return items.teachers;
            }
            return items.teacher;
        }
        return "";
    }

    public String getItemBookId(){
        if (items != null && !TextUtils.isEmpty(items.book_id)){
            return items.book_id;
        }
        return "";
    }

    public String getItemCode(){
        if (items != null && !TextUtils.isEmpty(items.code)){
            return items.code;
        }
        return "";
    }

    public String getItemId(){
        if (items != null && !TextUtils.isEmpty(items.id)){
            return items.id;
        }
        return "";
    }

    public String getItemURL(){
        if (items != null && !TextUtils.isEmpty(items.url)){
            return items.url;
        }
        return "";
    }

    /**
     * Prefers the own url over items.url, the reverse of getRealUrl; may return null.
     */
    public String getUrl(){
        if (!TextUtils.isEmpty(url)){
            return url;
        }
        if(items != null){
            return items.url;
        }
        return null;
    }

    /**
     * Prefers items.url and only then the own url, returning null when both are empty.
     */
    public String getRealUrl(){
        if (items != null && !TextUtils.isEmpty(items.url)){
            return items.url;
        }
        if (!TextUtils.isEmpty(url)){
            return url;
        }
        return null;
    }

    public String getAvid(){
        if (!TextUtils.isEmpty(avid)){
            return avid;
        }
        return items != null ? items.avid : "";
    }

    /**
     * Returns the hot label when ishot is 1, otherwise the free label when getNowPrice parses to
     * 0. Returns -1 when neither applies or items is missing.
     */
    public int getLabelImgId(){
        if (items != null){
            if (items.ishot == 1){
                return R.mipmap.icon_course_hot_label;
            }
            if(DataConversionUtil.parseFloat(getNowPrice()) == 0.0f){
                return R.mipmap.icon_course_free_label;
            }
        }
        return -1;
    }

    /**
     * Builds share data only when items has a non-empty share_url, copying the share fields and
     * using article_id as the statistics id; otherwise returns null.
     */
    public BQArticleDetailBean.BQArticleShareBean getShareBean(){
        if (items != null && !TextUtils.isEmpty(items.share_url)){
            BQArticleDetailBean.BQArticleShareBean shareBean = new BQArticleDetailBean.BQArticleShareBean();
            shareBean.share_title = items.share_title;
            shareBean.share_img = items.share_img;
            shareBean.share_url = items.share_url;
            shareBean.share_info = items.share_info;
            shareBean.statistics_id = items.article_id;
            return shareBean;
        }
        return null;
    }

    public String getItemContentId(){
        return content_id;
    }

    /**
     * Returns the first of curprice and now_price that parses to a non-zero value, else an empty
     * string.
     */
    public String getChooseCourseNowPrice(){
        if (items != null){
            float nowPrice = DataConversionUtil.parseFloat(items.curprice);
            if (nowPrice != 0.0f){
                return items.curprice;
            }
        }

        if (items != null) {
            float nowPrice = DataConversionUtil.parseFloat(items.now_price);
            if (nowPrice != 0.0f) {
                return items.now_price;
            }
        }
        return "";
    }

    /**
     * Hides the original price by returning an empty string when it is empty or exactly "0".
     */
    public String getChooseCourseOldPrice(){
        if (items != null){
            if (TextUtils.isEmpty(items.price) || "0".equals(items.price)){
                return "";
            }
            return items.price;
        }
        return "";
    }
}
