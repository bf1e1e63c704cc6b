/*
 * Two feature flags, each carrying a fixed integer type code read through getType.
 */
package com.zaldatra.wskj.enums;

/*
 * 判断该功能值是否能使用
 * */
public enum FunctionTypeEnum {
    //学校合并
    schoolMerger(2),
    //学习中心
    learningCenter(1);

    private int type;

    private FunctionTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
