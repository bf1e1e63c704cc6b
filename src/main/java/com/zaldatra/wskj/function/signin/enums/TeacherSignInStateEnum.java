/*
 * Status filter options for the teacher sign-in list, with a lookup from the string status codes
 * that the server beans carry.
 */
package com.zaldatra.wskj.function.signin.enums;

import android.text.TextUtils;

import com.zaldatra.wskj.util.DataConversionUtil;

public enum  TeacherSignInStateEnum {
    all(0, "全部"),
    ongoing(2, "进行中"),
    expire(3, "已过期");

    public int type;
    public String text;

    TeacherSignInStateEnum(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public static TeacherSignInStateEnum getSignInStateEnumByType(String type){
        // A null or empty code returns null before any parsing.
        if (TextUtils.isEmpty(type)){
            return null;
        }

        // After parsing, a value with no matching constant, such as 1, also gives null; a string
        // that parses to 3 gives expire.
        int value = DataConversionUtil.parseInteger(type);
        for (TeacherSignInStateEnum signInStateEnum : TeacherSignInStateEnum.values()) {
            if (value == signInStateEnum.type) {
                return signInStateEnum;
            }
        }
        return null;
    }
}
