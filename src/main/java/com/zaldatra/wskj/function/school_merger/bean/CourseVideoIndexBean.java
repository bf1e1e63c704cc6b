/*
 * Holds a course's video index: whether it can be studied, video counts, tips, the last-studied
 * video, and chapters with their videos. CourseChapter extends ChapterBean with video counts, a
 * schedule and its video list. CourseVideoBean keeps lengths and studytime as strings and turns
 * them into longs through DataConversionUtil.parseLong for comparisons.
 */
package com.zaldatra.wskj.function.school_merger.bean;

import android.text.TextUtils;

import com.zaldatra.wskj.util.DataConversionUtil;

import java.util.List;

public class CourseVideoIndexBean {
    public boolean can_study;
    public int video_num;
    public String video_schedule;
    public String study_tips;

    public LastStudyBean last_study;

    public List<CourseChapter> list;

    /**
     * Inherits every ChapterBean field and adds per-chapter video counts, progress text and the
     * chapter's videos.
     */
    public static class CourseChapter extends ChapterBean {
        public int videocounts;
        public int sign_video_counts;

        public String schedule;

        public List<CourseVideoBean> video_all;
    }

    public static class CourseVideoBean {
        public String id;
        public String clicks;
        public String finishrate;
        public String op_id;
        public String title;
        public String createtime;
        public String updatetime;
        public String avid;
        public String lengths;
        public String chapter_id;
        public String sortid;
        public String chapter;
        public String chaptersub_id;
        public String course_id;
        public String studytime;
        public int is_sign;
        public String hours;
        public String isfirst;
        public String video_id;
        public String chaptersub;
        public String schedule;//播放状态，分完成和没完成两个
        public String lengths_date;
        public String studytime_date;//播放的时间

        public long video_last_time;

        public String getShowChapter() {
            return fullchapter;
        }

        public String getShowChaptersub() {
            return fullchaptersub;
        }

        /**
         * Null or empty becomes "00:00:00" so a time is always shown.
         */
        public String getStudytimeDate() {
            if (TextUtils.isEmpty(studytime_date)) {
                return "00:00:00";
            }

            return studytime_date;
        }

        /**
         * Numeric value of lengths; isFirstTimePlayVideo compares it against getStudyTime.
         */
        public long getVideoLength() {
            return DataConversionUtil.parseLong(lengths);
        }

        public long getStudyTime() {
            return DataConversionUtil.parseLong(studytime);
        }

        /**
         * True only when the length is strictly greater than the study time and schedule is not
         * "完成". Example: if lengths and studytime parse to 300 and 120 and schedule is null, the
         * result is true. With 300 and 300 it is false because 300 > 300 fails.
         */
        public boolean isFirstTimePlayVideo() {
            return getVideoLength() > getStudyTime() && !"完成".equals(schedule);
        }

        /**
         * These are declared after the methods but are the fields getShowChapter and
         * getShowChaptersub return.
         */
        public String fullchaptersub;
        public String fullchapter;
    }

    public static class LastStudyBean {
        public String avid;
        public String title;
        public String lengths;
        public String chapter_id;
        public String chaptersub_id;
        public String lengths_date;
    }
}
