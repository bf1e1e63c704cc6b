/*
 * Pairs each course kind with its response type number and display name. The field name differs
 * from name().
 */
package com.zaldatra.wskj.function.school_merger.enums;

public enum SchoolCourseTypeEnum {
    course(1, "课程"),
    ebook(2, "数字教材"),;

    private SchoolCourseTypeEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    //显示名称
    public String name;
    //返回数据中使用的标识
    public int type;
}
