/*
 * Holds two public constants: one string key and the integer 101.
 */
package com.zaldatra.wskj.platform;

public class PlatformConfig {
    public static final String VIDEO_SIGNIN_TEXT = "video_signin_text";

    public static final int MODEL_BOOK_DETAIL_EXERCISE = 101;


}
