/*
 * Filter options for a sign-in's member list. The lookup returns the constant whose code equals
 * the int given, e.g. 2 gives signedIn, and null for anything outside 0 to 2.
 */
package com.zaldatra.wskj.function.signin.enums;

public enum TeacherSignInStudentStateEnum {
    all(0, "全部"),
    notSignedIn(1, "未签到"),
    signedIn(2, "已签到");

    public int type;
    public String text;

    TeacherSignInStudentStateEnum(int type, String text) {
        this.type = type;
        this.text = text;
    }


    public static TeacherSignInStudentStateEnum getSignInStudentStateEnumByType(int type){
        for (TeacherSignInStudentStateEnum signInStudentStateEnum : TeacherSignInStudentStateEnum.values()) {
            if (type == signInStudentStateEnum.type) {
                return signInStudentStateEnum;
            }
        }
        return null;
    }
}
