/*
 * Secondary category response with cat_id, cat2_id and cat3_id, a CatTwoBean tree whose child list
 * nests the same type, and a page of goods items with inherited paging fields.
 */
package com.zaldatra.wskj.function.revisiontwo.bean;

import com.zaldatra.wskj.bean.PageBaseBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildItemBean;

import java.util.List;

public class SecondaryClassificationTotalBean {
    
    public String cat_id;
    public String cat2_id;
    public String cat3_id;
    public CatTwoBean cats2;
    public PageBean categoryGoods;
    
    public static class PageBean extends PageBaseBean {
        public List<HomeDataChildItemBean> data;
    }
    
    public static class CatTwoBean {
        public String id;
        public String top_id;
        public String name;
        public List<CatTwoBean> child;
    }
    
}
