/*
 * Status filter options for the student sign-in list, each a numeric code with its label.
 */
package com.zaldatra.wskj.function.signin.enums;

public enum StudentSignInStatusEnum {
    all(0, "全部"),
    notSignedIn(1, "待签到"),
    expire(3, "已过期");

    public int type;
    public String text;

    StudentSignInStatusEnum(int type, String text) {
        this.type = type;
        this.text = text;
    }
}
