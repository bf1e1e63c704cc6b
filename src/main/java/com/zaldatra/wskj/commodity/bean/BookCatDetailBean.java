/*
 * Carries the ids and names of one category node, whose level may be filled in any of several
 * field sets. The getters check the fields in a fixed order to resolve one display name, id, short
 * name or course name.
 */
package com.zaldatra.wskj.commodity.bean;

import android.text.TextUtils;

import com.zaldatra.wskj.platform.bean.NewCertificateHomeBean;

import java.io.Serializable;
import java.util.List;

public class BookCatDetailBean implements Serializable {


    public String parent_id;
    public int type;
    /**
     * 分类1
     */
    public String cat_id;
    public String cat_name;

    /**
     * 分类2
     */
    public String course_id;
    public String course_name;
    public String course;//对应上面course_name


    /**
     * 分类3
     */
    public String kind_id;
    public String kind_name;

    /**
     * 分类4
     */
    public String class_id;
    public String class_name;

    /**
     * 另外还有分类名字如下
     */
    public String name;

   public List<NewCertificateHomeBean.ItemBean> topic_sets;

    //分类短名称，可能为空，为空时使用kind_name
    public String shortkind;

    public String getShortkind() {
        // TextUtils.isEmpty treats null and "" alike, so a blank shortkind also falls back to
        // kind_name, which may itself be null.
        if (!TextUtils.isEmpty(shortkind)) return shortkind;
        else return kind_name;
    }

    /**
     * 依次取第一个非空的分类名称
     */
    public String getCatName() {
        if (!TextUtils.isEmpty(name)) return name;
        if (!TextUtils.isEmpty(cat_name)) return cat_name;
        if (!TextUtils.isEmpty(course_name)) return course_name;
        if (!TextUtils.isEmpty(course)) return course;
        if (!TextUtils.isEmpty(kind_name)) return kind_name;
        if (!TextUtils.isEmpty(class_name)) return class_name;
        // For example, with name empty and cat_name "Math", the result is "Math"; with every field
        // empty it is "", never null.
        return "";
    }

    public String getCatId() {
        if (!TextUtils.isEmpty(cat_id)) return cat_id;
        if (!TextUtils.isEmpty(course_id)) return course_id;
        if (!TextUtils.isEmpty(kind_id)) return kind_id;
        if (!TextUtils.isEmpty(class_id)) return class_id;
        // Unlike getCatName, this returns null when no id is set, and it has no name-only
        // fallback.
        return null;
    }

    public String getCourseName() {
        if (!TextUtils.isEmpty(course_name)) return course_name;
        if (!TextUtils.isEmpty(course)) return course;
        return "未知科目";
    }


}
