/*
 * Holds a keyword and wk_id with a list of course entries; each entry's wk_id and wksub_id start
 * at 0, and its name and two URLs are strings.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class WkCourseListBean {
    public int wk_id;
    public String keyword;
    public List<WkCourseBean> list;

    public static class WkCourseBean {
        /** 学霸相关课程的id */
        public int wk_id = 0;
        /** 课程名称 */
        public String wkname;
        /** 课程视频地址 */
        public String url;
        /** 网校视频id */
        public int wksub_id = 0;
        /** 网校播放视频地址 */
        public String video_url;
    }
}
