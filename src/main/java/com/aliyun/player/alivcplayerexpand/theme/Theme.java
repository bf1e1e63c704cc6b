/*
 * Four skin colour values, handed to any ITheme implementer's setTheme.
 */
package com.aliyun.player.alivcplayerexpand.theme;

/**
 * 播放器皮肤颜色
 */
public enum Theme {
    Blue, Green, Orange, Red
}
