/*
 * Maps each submit mode to its string value, and none carries an empty string.
 */
package com.zaldatra.wskj.function.school_merger.enums;

public enum TopicSubmitTypeEnum {
    none(""),
    saveTopic("0"),//保存题目
    submitTopics("1");//提交所有题目

    public String value;

    private TopicSubmitTypeEnum(String value) {
        this.value = value;
    }
}
