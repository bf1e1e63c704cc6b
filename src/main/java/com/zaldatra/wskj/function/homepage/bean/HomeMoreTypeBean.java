/*
 * Serializable category node that can nest children of its own type, with helpers that choose
 * which id and which name to show from several optional fields.
 */
package com.zaldatra.wskj.function.homepage.bean;

import android.text.TextUtils;

import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;

import java.io.Serializable;
import java.util.List;

public class HomeMoreTypeBean implements Serializable {
    public PageIdEnum pageIdEnum;

    public int id;
    public String name;
    public String shortname;
    public String isshowsub;
    public List<HomeMoreTypeBean> child;
    public String viewUrl;
    public int class_id;
    public String class_name;
    public int kind_id;
    public String kind_name;
    public int course_id;
    public String course_name;
    public String pageId;

    /**
     * Returns threeId when hasThree holds, and categoryId otherwise.
     */
    public int getRealCategoryId() {
        if (hasThree()) {
            return threeId;
        }
        return categoryId;

    }

    /**
     * True only when isshowsub is exactly the string "1" and child holds at least one entry.
     */
    public boolean hasThree() {
        return ("1".equals(isshowsub) && child != null && child.size() > 0);
    }

    /**
     * Picks the first non-empty value of name, course_name, kind_name and class_name. For example,
     * an empty name with course_name "A" gives "A", and all four empty gives "".
     */
    public String getShowName() {
        if (!TextUtils.isEmpty(name)) {
            return name;
        } else if (!TextUtils.isEmpty(course_name)) {
            return course_name;
        } else if (!TextUtils.isEmpty(kind_name)) {
            return kind_name;
        } else if (!TextUtils.isEmpty(class_name)) {
            return class_name;
        }
        return "";
    }

    /**
     * Uses the first positive value of course_id, kind_id and class_id, and falls back to id. For
     * example, course_id 0 with kind_id 5 returns 5.
     */
    public int getShowId() {
        if (course_id > 0) {
            return course_id;
        } else if (kind_id > 0) {
            return kind_id;
        } else if (class_id > 0) {
            return class_id;
        }
        return id;
    }

    public int categoryId;
    public int oneId;
    public int threeId;
    public String threeName;
    public int vajraDistricType;
}
