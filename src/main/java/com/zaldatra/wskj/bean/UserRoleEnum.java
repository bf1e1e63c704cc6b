package com.zaldatra.wskj.bean;

/**
 * Reordering these constants changes their ordinal() values.
 */
public enum UserRoleEnum {
    /** 学生 */
    student,
    /** 老师 */
    teacher,
    /** 合作方 */
    partner,
    /** 身份未确定 */
    none
}
