/*
 * Tags data as coming from the new course system.
 */
package com.zaldatra.wskj.function.school_merger.enums;

/** 数据来源类型 */
public enum FromTypeEnum {
    schoolmerger,// 新课程体系
}
