/*
 * Marks whether a course belongs to the new or original system.
 */
package com.zaldatra.wskj.function.school_merger.enums;

public enum SchoolTypeEnum {
    newSchool,//新课程
    oldSchool,//原课程
}
