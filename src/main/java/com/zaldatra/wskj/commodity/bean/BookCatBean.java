/*
 * Wraps a category response whose list may arrive under any of three fields; getCatList picks one
 * of them.
 */
package com.zaldatra.wskj.commodity.bean;

import java.util.List;

/**
 * 教材分类
 */
public class BookCatBean {


    public List<BookCatChildBean> cat;
    public List<BookCatChildBean> cats;
    public List<BookCatChildBean> kinds;

    /**
     * 依次取 cat、cats、kinds 中第一个非空的列表
     */
    public List<BookCatChildBean> getCatList() {
        if (cat != null && cat.size() > 0) return cat;
        if (cats != null && cats.size() > 0) return cats;
        if (kinds != null && kinds.size() > 0) return kinds;
        // Returns null, not an empty list, when all three fields are null or empty.
        return null;
    }

}
