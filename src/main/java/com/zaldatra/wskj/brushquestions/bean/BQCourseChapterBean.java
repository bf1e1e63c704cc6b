/*
 * Holds a course chapter tree: a chapter with sub chapters and its own chapter_km entries.
 */
package com.zaldatra.wskj.brushquestions.bean;

import java.util.List;

public class BQCourseChapterBean {

    public int chapter_id;
    public String chapter_name;

    public List<BQChapterSubBean> chapter_sub;

    public List<BQChapterKmBean> chapter_km;

    public static class BQChapterSubBean {
        public int chaptersub_id;
        public String chaptersub_name;

        /**
         * Under a sub chapter, chapter_km holds video info beans, not BQChapterKmBean as on the
         * outer chapter.
         */
        public List<BQVideoInfoBean> chapter_km;
    }

    public static class BQChapterKmBean {
        public int chapterkm_id;
        public String chapterkm_name;
        public int chapterkm_isfree;
    }

    public static class BQVideoInfoBean {
        public String avid;
        public String code;
        public String content_id;
        public String price;
    }
}
