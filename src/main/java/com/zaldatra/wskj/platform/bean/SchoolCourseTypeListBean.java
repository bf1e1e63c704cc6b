/*
 * Holds a two-level course type tree for one partner_id: each CatBean lists its KCTypeBean
 * children. Each child also carries its own cat_id and cat_name fields.
 */
package com.zaldatra.wskj.platform.bean;

import java.util.List;

public class SchoolCourseTypeListBean {

    public String partner_id;
    public List<CatBean> cats;

    public static class CatBean{
        public String cat_id;
        public String cat_name;

        public List<KCTypeBean> childs;
    }

    public static class KCTypeBean{
        public String sub_cat_id;
        public String sub_cat_name;
        public String cat_id;
        public String cat_name;
    }
}
