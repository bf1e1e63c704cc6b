/*
 * Three constants, each pairing a public integer type code with a display name; callers read the
 * fields directly.
 */
package com.zaldatra.wskj.enums;

public enum PaperCacheEnum {
    schoolMaerger(1, "学校合并"), liankao(2, "联考"), schoolOld(3, "旧学校");
    //todo 当上述标识值变更时，可根据此联考定义的标识值修改
    public int type;
    public String name;

    private PaperCacheEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
