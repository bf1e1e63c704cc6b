/*
 * Activation-code status filters, each pairing the numeric type sent as the status request value
 * with a display label.
 */
package com.zaldatra.wskj.function.ebook.enums;

public enum CodeStatusEnum {
    all(0, "全部状态"),
    actived(1, "已激活"),
    noActive(2, "未激活"),
    ;
    public int type;
    public String name;

    CodeStatusEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
