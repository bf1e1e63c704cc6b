/*
 * Home screen content in four lists: covers, navigation items, news items and grouped content
 * sections. Each ContentTotalBean owns its ContentBean list, while the other three lists hold flat
 * items.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class HomeMainBean {

    /**
     * type : 1
     * cat_name : 今日课表
     * params :
     * code :
     * cat_id : 2
     * modeltype : other
     */

    public List<CoverBean> covers;
    /**
     * title : 更新日期
     */

    public List<NavBean> navs;
    /**
     * title : 3月福利，免费领取备考资料2020护理笔记!
     */

    public List<NewBean> news;

    /**
     * name : 每日考点
     */

    public List<ContentTotalBean> nav_list;

    public static class NewBean {
        public String title;
        public String url;
    }

    public static class NavBean {
        public String logo;
        public String title;
        public String url;
        public String type;
    }

    /**
     * cat_id is an int while type, code and params are Strings; modeltype holds values such as
     * "other" in the sample.
     */
    public static class CoverBean {
        public String type;
        public String cat_name;
        public String code;
        public int cat_id;
        public String title;
        public String modeltype;
        public String params;
        public String logo;
    }

    /**
     * A named section with an icon and its own list of content entries.
     */
    public static class ContentTotalBean {
        public String name;
        public String icon; //链接
        public List<ContentBean> list;
    }

    public static class ContentBean {
        /**
         * type : 1
         * p8_id : 1
         * title : 附子理中丸治疗脾胃虚寒泻利无度、服他药不效之照相
         */

        public String type;
        public int p8_id;
        public String logo;
        public String title;
        public String url;
        public String name;
    }
}
