/*
 * Groups three course sections (mine, recommended, school). Each ListBean carries a title, a
 * section type, a flat course list, a list of course lists and an adapter view type.
 */
package com.zaldatra.wskj.function.school_merger.bean;

import com.zaldatra.wskj.function.school_merger.adapter.SchoolStudyAllCourseAdapter;
import com.zaldatra.wskj.function.school_merger.enums.CourseIndexTypeEnum;

import java.util.List;

public class CourseIndexBean {

    public ListBean myCourse;
    public ListBean recommendCourse;
    public ListBean schoolCourse;

    public static class ListBean {
        public String title;
        public CourseIndexTypeEnum courseIndexTypeEnum;
        public List<CourseBean> list;
        public List<List<CourseBean>> viewpagerList;

        public SchoolStudyAllCourseAdapter.ViewTypeEum viewTypeEum;
    }
}
