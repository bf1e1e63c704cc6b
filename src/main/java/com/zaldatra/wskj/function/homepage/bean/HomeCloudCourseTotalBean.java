/*
 * Holds a paged list of home data child items together with a list of sub-tag entries, as plain
 * public fields with no logic of their own.
 */
package com.zaldatra.wskj.function.homepage.bean;

import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;

import java.util.List;

public class HomeCloudCourseTotalBean {

    public ListBean list;
    public List<TagBean> tagsub;

    public static class ListBean {
        public int page;
        public int current_page;
        public List<HomeDataChildBean> data;
    }

    public static class TagBean {

        public int tagsub_id;
        public String tagsub;
        public int tag_id;
    }
}
