/*
 * Holds one page of courses: the page number plus a list of CourseBean. Counts, ids and dates are
 * kept as strings, as in the sample JSON, and only content_id and is_signup are ints.
 */
package com.zaldatra.wskj.platform.bean;

import android.text.TextUtils;

import java.util.List;

public class SchoolCourseListBean {

    /**
     *page":1,
     "list":[
     {
     "course_id":"9126",
     "course":"暑假辅导",
     "code":"",
     "info":"
     "startdate":"2016-06-07 09:00:00",
     "enddate":"2016-08-31 23:45:00",
     "kctypesub":"",
     "usercounts":"1",
     "fullcounts":"30",
     "is_signup":0
     },
     */
    public int page;

    public List<CourseBean> list;

    public static class CourseBean {
        public String course_id,course,code,info,img,bigimg;
        public String usercounts,mc_id,mc_code,mocourse_id,class_id;
        public String fullcounts;
        public int content_id;
        public int is_signup;
        public String startdate,enddate,teachers,kctype,home_avid;
        public String kctype_id,kctypesub,kctypesub_id;
        public String video_object_img;

        /**
         * Returns video_object_img unless it is null or empty; otherwise it returns img, which may
         * also be null.
         */
        public String getVideoImage(){
            if(!TextUtils.isEmpty(video_object_img)) return video_object_img;
            else return this.img;
        }
    }

}
