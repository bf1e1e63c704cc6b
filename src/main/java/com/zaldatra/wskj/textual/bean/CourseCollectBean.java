/*
 * Holds a list of collected courses from a response, where each entry can name a whole course or a
 * single lesson.
 */
package com.zaldatra.wskj.textual.bean;

import android.text.TextUtils;

import java.util.List;

public class CourseCollectBean {

    public List<CourseBean> list;

    public static class CourseBean{
        public String id;
        public String vsuit_id;
        public String title;
        public String lesson_id;
        public String lesson;

        //优先返回课时名称
        public String getTitle() {
            // A lesson name that is null or empty falls back to title, so a collected whole course
            // shows its own title.
            if(!TextUtils.isEmpty(lesson)) return lesson;
            return title;
        }
    }

}
