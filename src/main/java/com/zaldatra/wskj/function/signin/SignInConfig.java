/*
 * Holds the string keys used to cache the sign-in range selection and the major and class counts.
 */
package com.zaldatra.wskj.function.signin;

public class SignInConfig {
    /**
     *  缓存签到范围选择bean
     */
    public static final String KEY_SIGNIN_RANGE_SELECT = "KEY_SIGNIN_RANGE_SELECT";
    /**
     *  专业数量
     */
    public static final String KEY_MAJOR_COUNT = "KEY_MAJOR_COUNT";
    /**
     *  班级数量
     */
    public static final String KEY_CLASS_COUNT = "KEY_CLASS_COUNT";
}
