/*
 * Response shape for DaibeiRequest.getDaibeiChapterDetail: one overview holding four groups (all,
 * is_ok, is_not_ok, collects), each with a title, a quantity and its own list of PointBean items.
 */
package com.zaldatra.wskj.function.daibei.bean;

import java.util.List;

public class DaibeiChapterDetailBean {
    public OverviewBean overview;
    public static class OverviewBean {
        public OverviewChildBean all;
        public OverviewChildBean is_ok;
        public OverviewChildBean is_not_ok;
        public OverviewChildBean collects;
    }

    /**
     * Shared by all four groups; quantity is kept as the String received and is not worked out
     * from list.
     */
    public static class OverviewChildBean {
        public String title;
        public String quantity;
        public List<PointBean> list;
    }

    /**
     * One item as shown by DaibeiChapterFragment and serialized by DaibeiStudyMessageEvent.
     */
    public static class PointBean {
        public String course_id;
        public String chapter_id;
        public String km_id;
        public String km;
        public String title;
        public String detail;
        public String isok;
        public String iscollect;
    }
}
