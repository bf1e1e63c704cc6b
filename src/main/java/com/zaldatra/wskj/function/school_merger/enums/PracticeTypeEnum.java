package com.zaldatra.wskj.function.school_merger.enums;

/**
 * 练习类型: the name is the screen title, the value is sent as "type" when a paper is assembled.
 */
public enum PracticeTypeEnum {
    special("专项练习", 1),
    samepoint("相同考点练习", 2),
    ;

    private String name;
    private int value;

    PracticeTypeEnum(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
