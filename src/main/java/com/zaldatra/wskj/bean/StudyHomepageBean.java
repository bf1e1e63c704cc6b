/*
 * Study home data: the current lesson detail, the user id and an is_free_topic flag.
 */
package com.zaldatra.wskj.bean;

public class StudyHomepageBean {

    /**
     * detail : {"title":"天宫二号","course_id":593,"vsuit_id":337,"lesson":"【直播】天宫二号","syear":"2018"}
     * user_id : 3619
     * is_free_topic : 0
     */

    public DetailBean detail;
    public int user_id;
    public int is_free_topic;

    /**
     * A single nested object matching the detail entry in the sample above, with course and suit
     * ids as ints and year as a String.
     */
    public static class DetailBean {
        /**
         * title : 天宫二号
         * course_id : 593
         * vsuit_id : 337
         * lesson : 【直播】天宫二号
         * syear : 2018
         */

        public String title;
        public int course_id;
        public int vsuit_id;
        public String lesson;
        public String syear;
    }
}
