/*
 * Models a daily check-in page: the user's level and streak, level rules, task lists, a month
 * calendar of check-in status, and course and teacher lists. The nested beans are plain holders
 * with no logic. Only SubjectBean and TeacherBean implement Serializable; the outer class and the
 * other nested classes do not.
 */
package com.zaldatra.wskj.bean;

import java.io.Serializable;
import java.util.List;

public class DailyTaskTotalBean {

    public String user_id;
    public String day;
    public int user_lv;//用户等级
    public int task_day;//打卡天数
    public int is_task;//是否可以发布福气 1.可以 0.不可以
    public int is_level;//1-显示，0-不显示
    public List<LevelBean> level_arr;
    public int new_level;
    public int level_percentage;
    /**
     * task_percentage is a float while level_percentage is an int, so the two differ in precision.
     */
    public float task_percentage;
    public List<PaperBean> other_list;
    public int isprompt;



    public String adv_title;
    public String today;
    public List<MonthBean> monthdays;
    public int is_teacher_switch;
    public List<CourseBean> list;
    public int is_jurisdiction;
    public String jurisdiction_txt;
    public List<SubjectBean> course_list;

    /**
     * Has the same user_id, day and monthdays fields as the outer class, so it can hold the
     * calendar on its own.
     */
    public static class MonthTotalBean {
        public String user_id;
        public String day;
        public List<MonthBean> monthdays;
    }

    public static class MonthBean {
        public long million;
        public String date;
        public int weekNum;
        public int status; //是否打卡，1 是，0 无完整打卡
    }

    /**
     * ctids is several ids in one String ("61,62" in the sample); split on the comma before using
     * them individually.
     */
    public static class SubjectBean implements Serializable {
        /**
         * course_id : 31
         * course : 护理学考研（西综）
         * teacher_id : 39
         * ctids : 61,62
         */

        public int course_id;
        public String course;
        public List<TeacherBean> teachers;
        public int teacher_id;
        public String teacher;
        public String ctids;
    }

    /**
     * paper_id and paper_token identify a paper, as in ChapterListBean; sub_id is a String because
     * the sample value can be null.
     */
    public static class PaperBean {
        /**
         * paper_id : 1
         * paper_token : 7A58386A29D6415CBD2388D0069B4FCB
         * title : 循证护理实践试题
         * task_id : 10026
         * isover : 1
         * base : undefined
         * sub_id : null
         * sdate : 2020-06-20
         */

        public int paper_id;
        public String paper_token;
        public String title;
        public String task_id;
        public int isover;
        public String sub_id;
        public String sdate;
    }

    public static class TeacherBean implements Serializable {
        /**
         * teacher_id : 39
         * ctids : 61,62
         */

        public String teacher;
        public int teacher_id;
        public String ctids;
    }

    public static class LevelBean {
        /**
         * id : 1
         * LV : LV.1 扛把子
         * rule : 成功解锁：每日必考权限
         * info : 打卡天数达5天且答题正确率达45%
         */

        public int id;
        public String LV;
        public String rule;
        public String info;
    }

    /**
     * course_id is a String here though the sample shows a number (30); lesson, hours, teacher and
     * vs_title are absent from the sample and stay at their defaults unless set.
     */
    public static class CourseBean {
        /**
         * course_id : 30
         * isover : 1
         * title : 循证护理实践试题
         * task_id : 10028
         * base : undefined
         * sub_id : null
         * sdate : 2020-07-06
         * vsuit_id : 2
         */

        public String course_id;
        public int isover;
        public int lesson_id;
        public String course;
        public String lesson;
        public String title;
        public String task_id;
        public String sub_id;
        public String sdate;

        public String hours;
        public int vsuit_id;
        public String teacher;
        public int teacher_id;
        public String vs_title;
    }
}
