package com.zaldatra.wskj.platform.bean;

/**
 * Renaming a constant changes the strings that name() and valueOf() use.
 */
public enum  StudyTypeEnum {

    course,//课程
    exme,//认证考试
}
