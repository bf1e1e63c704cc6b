package com.zaldatra.wskj.function.school_merger.enums;

/**
 * 考试Tab: sent as the "app_tab" parameter of the exam list.
 */
public enum ExamTabEnum {
    online(1),//在线考试
    result(2),//考试成绩
    ;

    private int value;

    ExamTabEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
