/*
 * Four plain constants, workTeacher, workStudent, downloadData and exercise, holding no data.
 */
package com.zaldatra.wskj.function.revisiontwo.enums;

public enum  TextBookEnum {
    workTeacher, workStudent, downloadData, exercise
}
