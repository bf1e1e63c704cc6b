/*
 * Bundles one shop listing page: advert lists, select tabs, two product lists, category kinds and
 * paging info.
 */
package com.zaldatra.wskj.brushquestions.bean;

import com.zaldatra.wskj.bean.BQClassBean;

import java.util.List;

public class BQShopTotalBean {

    public List<BQHomeBean.BQHomeChildBean> adv_list;
    public List<BQHomeTotalBean.BQHomeAdvBean> advs;
    public List<BQSelectBean> select;
    /**
     * shop_list and list share one element type.
     */
    public List<BQShopBean> shop_list,list;
    public String kind;
    public List<CatKindBean> cat_kinds;

    //大分类
    public String class_id,class_name;
    public int page;
    public String kind_id;

    /**
     * Category entry that inherits BQClassBean's fields and adds its kind list.
     */
    public static class CatKindBean extends BQClassBean{
        public List<KindBean> kinds;
    }

    /**
     * Kind entry that reuses BQSubjectBean's kind and child course fields and adds the parent
     * class id and name.
     */
    public static class KindBean extends BQSubjectBean{
        public String class_id,class_name;
    }

    public static class BQSelectBean {
        public String para2_name;
        public int para2_id,tab_pos,shop_count;
    }

    public static class BQShopBean {

        public String img,title,code,editor,info,press,book_id,okcomment;
        public int content_id;
        public float price,now_price;
        public String bigimg,id;
        public int salescounts;//销量

    }

}
