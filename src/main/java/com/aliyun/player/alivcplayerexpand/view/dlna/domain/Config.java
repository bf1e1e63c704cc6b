package com.aliyun.player.alivcplayerexpand.view.dlna.domain;

/**
 * 投屏配置
 */
public class Config {

    /**
     * 要投屏的视频地址
     */
    public static String DLNA_URL = "";
}
