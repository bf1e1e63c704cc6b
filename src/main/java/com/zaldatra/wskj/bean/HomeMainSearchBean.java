/*
 * Search results for a keyword: per-category entries in cats and matching items in list. CatBean
 * and SearchBean each carry an int type, and user_id is a String here although other beans use
 * int.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class HomeMainSearchBean {
    public String user_id;
    /**
     * user_id : 28
     * keyword : 护
     * counts : 102
     * page : 1
     * limit : 10
     * list : [{"title":"2019护士资格考试【定向合作专题】内容就必须更接地气而情怀是时刻具备的","content_id":22,"para2_id":2,"params":"{\"type\":\"2\",\"url\":\"\\/index.php\\/article-id-76-course_id-1-vsuit_id-1\"}"},{"title":"基础护理技术护肤技术-爽身粉的清除","content_id":25,"para2_id":1,"params":"course_id-2"},{"title":"基础护理技术护肤技术-沐浴露的清除","content_id":8,"para2_id":1,"params":"course_id-2"},{"title":"2019护士资格证，在线报名","content_id":4,"para2_id":2,"params":"{\"type\":\"2\",\"url\":\"\\/index.php\\/article-id-73-course_id-1-vsuit_id-1\"}"},{"title":"2019护从业国考，无纸化报名全面开始","content_id":3,"para2_id":2,"params":"{\"type\":\"2\",\"url\":\"\\/index.php\\/article-id-71-course_id-1-vsuit_id-1\"}"},{"title":"2019重庆护士资格证的官方报名入口在哪里","content_id":5,"para2_id":2,"params":"{\"type\":\"2\",\"url\":\"\\/index.php\\/article-id-74-course_id-1-vsuit_id-1\"}"},{"title":"2019临床助理医师实践技能考试即将开始，准考证如何下载是关键","content_id":6,"para2_id":2,"params":"{\"type\":\"2\",\"url\":\"\\/index.php\\/article-id-75-course_id-1-vsuit_id-1\"}"},{"title":"【在线报名】2019年部分省份护士资格免费报名入口","content_id":7,"para2_id":2,"params":"{\"type\":\"2\",\"url\":\"\\/index.php\\/article-id-76-course_id-1-vsuit_id-1\"}"},{"title":"基础护理技术护肤技术-乳液","content_id":20,"para2_id":1,"params":"course_id-2"},{"title":"基础护理技术护肤技术-部门意识","content_id":21,"para2_id":1,"params":"course_id-2"}]
     */

    public String keyword;
    public int type;
    public List<CatBean> cats;

    public List<SearchBean> list;

    public static class CatBean {
        public int type;
        public int counts;
        public String name;
    }

    /**
     * params has two shapes in the sample: JSON object text with type and url keys when para2_id
     * is 2, and a plain "course_id-2" string when para2_id is 1, so read para2_id before parsing
     * params.
     */
    public static class SearchBean {
        /**
         * title : 2019护士资格考试【定向合作专题】内容就必须更接地气而情怀是时刻具备的
         * content_id : 22
         * para2_id : 2
         * params : {"type":"2","url":"/index.php/article-id-76-course_id-1-vsuit_id-1"}
         */

        public String title;
        public int content_id;
        public int para2_id;
        public String params;
        public int type;
    }
}
