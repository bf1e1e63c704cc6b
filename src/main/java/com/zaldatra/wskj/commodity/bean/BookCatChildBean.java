/*
 * Models two levels of a category tree on top of the shared detail fields. At each level, getList
 * prefers the childs field and otherwise falls back to child, which may be null or empty.
 */
package com.zaldatra.wskj.commodity.bean;

import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;

import java.io.Serializable;
import java.util.List;

/**
 * 教材分类 第一级
 */
public class BookCatChildBean extends BookCatDetailBean implements Serializable {

    public List<CatTwoBean> child;
    public List<CatTwoBean> childs;
    public List<BQHomeTotalBean.BQHomeAdvBean> top_advs;


    public List<CatTwoBean> getList() {
        if (childs != null && childs.size() > 0) return childs;
        return child;
    }

    /**
     * 教材分类 第二级
     */
    public static class CatTwoBean extends BookCatDetailBean implements Serializable {

        public List<BookCatDetailBean> child;
        public List<BookCatDetailBean> childs;

        //自定义是否只显示自选科目
        public boolean onlyShowSelect;
        public String selectCourseId;
        public String selectCourseName;

        /**
         * Same rule as the outer getList: childs is used only when it is non-empty; otherwise
         * child is returned as it is, even if null.
         */
        public List<BookCatDetailBean> getList() {
            if (childs != null && childs.size() > 0) return childs;
            return child;
        }
    }
}
