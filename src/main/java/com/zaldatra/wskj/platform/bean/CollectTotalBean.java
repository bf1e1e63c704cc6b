/*
 * One page of collected items along with category tabs. Each category is a name and an id, and
 * each item carries a code, id, images, price strings, title and info.
 */
package com.zaldatra.wskj.platform.bean;

import java.util.List;

public class CollectTotalBean {
    public int page;
    public List<CatBean> cats;
    public List<CollectBean> list;


    public static class CatBean {
        public String cat_name;
        public String cat_id;
    }


    public static class CollectBean {
        public String code;
        public String id;
        public String img;
        public String bigimg;
        public String price;
        public String now_price;
        public String title;
        public String info;
    }
}
