/*
 * Holds mutable static player settings shared by all screens: the caller that starts playback
 * writes the fields and the player reads them. None of them is final, so each value persists until
 * it is overwritten.
 */
package com.zaldatra.wskj.aliyunplay.constants;

/**
 * 当前播放参数（各页面共用）
 */
public class PlayParameter {

    /**
     * 播放方式："vidsts" 点播 vid，"url" 网络地址，"localSource" 本地文件
     */
    public static String PLAY_PARAM_TYPE = "vidsts";

    public static String PLAY_PARAM_URL = "";

    public static String PLAY_PARAM_VID = "";

    public static String PLAY_PARAM_REGION = "cn-shanghai";

    public static String PLAY_PARAM_AK_ID = "";

    public static String PLAY_PARAM_AK_SECRE = "";

    public static String PLAY_PARAM_SCU_TOKEN = "";
}
