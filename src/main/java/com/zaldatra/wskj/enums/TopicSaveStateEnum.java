/*
 * Two save states, each holding a public integer type code and a display name.
 */
package com.zaldatra.wskj.enums;

/**
 * 提交答案时的保存状态
 */
public enum TopicSaveStateEnum {
    doNotSave(0, "不保存"), save(1, "保存");
    public int type;
    public String name;

    TopicSaveStateEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
