package com.zaldatra.wskj.function.school_merger.enums;

/**
 * 课程状态: sent as the "status" parameter of the course lists.
 */
public enum CourseStatusEnum {
    all(0),//全部
    inclass(1),//开课
    ended(2),//结课
    ;

    private int value;

    CourseStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
