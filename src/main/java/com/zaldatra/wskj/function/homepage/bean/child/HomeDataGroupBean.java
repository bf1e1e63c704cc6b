/*
 * Extends the base group bean with H5 fields, a tag list of child items and sub groups, and
 * filters that tag list by content id.
 */
package com.zaldatra.wskj.function.homepage.bean.child;

import android.text.TextUtils;

import com.zaldatra.wskj.function.homepage.bean.HomeDataBaseGroupBean;
import com.zaldatra.wskj.function.homepage.bean.HomeDataSubGroupBean;

import java.util.ArrayList;
import java.util.List;

public class HomeDataGroupBean extends HomeDataBaseGroupBean {
    /**
     * Content id values that callers can pass to getListByContentId.
     */
    public static final String VIDEO_CONTENT_ID = "2";
    public static final String ARTICAL_CONTENT_ID = "8";

    public String h5_url;
    public String h5_title;
    public Object h5_img;
    public List<HomeDataChildBean> tag_list;
    public List<HomeDataSubGroupBean> tags_sub;

    public String remark;
    public int vajraDistricType;
    public String selfCatId;
    public String selfProvince;
    public String selfProvinceId;

    /**
     * Keeps entries whose content_id equals contentId when equal is true, or differs from it when
     * false; entries with an empty content_id are kept only when haveNull is true. Returns null
     * for a null or empty tag_list, but an empty list when nothing matches. Example: ids "2", "8"
     * and empty, with contentId "2", equal false and haveNull true, keep the "8" entry and the
     * empty one.
     */
    public List<HomeDataChildBean> getListByContentId(String contentId, boolean haveNull, boolean equal){
        if (tag_list != null && tag_list.size() > 0){
            List<HomeDataChildBean> dataList = new ArrayList<>();
            for (HomeDataChildBean tmp : tag_list){
                if (!TextUtils.isEmpty(tmp.content_id)){
                    if (equal){
                        if (tmp.content_id.equals(contentId)){
                            dataList.add(tmp);
                        }
                    }else {
                        if (!tmp.content_id.equals(contentId)){
                            dataList.add(tmp);
                        }
                    }
                }else {
                    if (haveNull){
                        dataList.add(tmp);
                    }
                }
            }
            return dataList;
        }
        return null;
    }
}
