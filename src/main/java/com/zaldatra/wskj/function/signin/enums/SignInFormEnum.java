/*
 * Maps the numeric sign-in form code kept in SignInBaseBean.type to its label. Codes start at 2,
 * so a lookup of 0 or 1 returns null.
 */
package com.zaldatra.wskj.function.signin.enums;

public enum  SignInFormEnum {
    button(2, "按钮"),
    graphic(3, "图形"),
    pwd(4, "密码");

    public int type;
    public String text;

    SignInFormEnum(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public static SignInFormEnum getSignInFormEnumByType(int type){
        for (SignInFormEnum signInFormEnum : SignInFormEnum.values()) {
            if (type == signInFormEnum.type) {
                return signInFormEnum;
            }
        }
        return null;
    }
}
