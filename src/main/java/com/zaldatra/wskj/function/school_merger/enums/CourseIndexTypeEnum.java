package com.zaldatra.wskj.function.school_merger.enums;

/**
 * These constants carry no data. Only their identity and name() tell them apart.
 */
public enum CourseIndexTypeEnum {
    mycourse,//我的课程
    schoolcourse,//学校课程 更多课程
    recommandcourse,//推荐优课    优课详情
}
