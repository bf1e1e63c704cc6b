/*
 * A course's list of curricula, each with a date range, price, chapter count and end flag.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class CourseExerciseListBean {

    /**
     * user_id : 28
     * course_id : 4
     * year : null
     */

    public int user_id;
    public int course_id;
    public String year;
    public List<CurriculumBean> curriculums;

    /**
     * price is a float (0.00 in the sample) and the dates are Strings; img, bigimg and teacher are
     * not in the sample and stay null unless set.
     */
    public static class CurriculumBean {
        /**
         * title : 2021护士资格考试[基础+专业] 联报试听课
         * startdate : 2020-04-21
         * enddate : 2020-09-15
         * chapter_counts : 138
         * vsuit_id : 2
         * price : 0.00
         * is_end : 1
         * course_id : 4
         */

        public String title;
        public String startdate;
        public String enddate;
        public int chapter_counts;
        public int vsuit_id;
        public float price;
        public int is_end;
        public String img;
        public String bigimg;
        public String teacher;
        public int course_id;
    }
}
