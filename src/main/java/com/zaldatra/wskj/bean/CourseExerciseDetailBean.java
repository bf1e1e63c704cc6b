/*
 * A two-level tree of lessons: each SLessonBean group holds TLessonBean entries, each with its own
 * count. In the sample a group's tcounts (9) equals the sum of its entries' counts (3 + 6), though
 * nothing here enforces that.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class CourseExerciseDetailBean {

    /**
     * user_id : 28
     * course_id : 4
     * year : null
     * vsuit_id : 2
     * list : [{"title":"基础医学综合（临床执业医师）-生理学","tcounts":9,"slesson":[{"title":"第一章护理学概论","tcounts":3,"lesson_id":6},{"title":"第二章护理程序","tcounts":6,"lesson_id":7}]}]
     */

    public int user_id;
    public int course_id;
    public String year;
    public int vsuit_id;
    public List<SLessonBean> list;

    public static class SLessonBean {
        /**
         * title : 基础医学综合（临床执业医师）-生理学
         * tcounts : 9
         * slesson : [{"title":"第一章护理学概论","tcounts":3,"lesson_id":6},{"title":"第二章护理程序","tcounts":6,"lesson_id":7}]
         */

        public String title;
        public int tcounts;
        public List<TLessonBean> slesson;
    }

    /**
     * Leaf entry, identified by lesson_id.
     */
    public static class TLessonBean {
        /**
         * title : 第一章护理学概论
         * tcounts : 3
         * lesson_id : 6
         */

        public String title;
        public int tcounts;
        public int lesson_id;
    }
}
