/*
 * Nine question kinds, each with a public integer code from 1 to 9 in declaration order and a
 * display name.
 */
package com.zaldatra.wskj.enums;

/**
 * 上送答案时题目的类型
 */
public enum TopicTypeEnum {
    SELECT_ONE(1, "单项选择题"), SELECT_MORE(2, "多项选择题"), FILE_UP(3, "填空题"),
    SHORT_ANSWER(4, "简答题"), DISCUSS(5, "论述题"), HANDLE(6, "操作题"), JUDGE(7, "判断题"),
    UNDEFINED(8, "不定项选择题"), SELECT_WORD(9, "选词题");

    public int type;
    public String name;

    TopicTypeEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
