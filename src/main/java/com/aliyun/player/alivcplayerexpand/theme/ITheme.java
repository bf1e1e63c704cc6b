package com.aliyun.player.alivcplayerexpand.theme;

/**
 * 能切换皮肤的控件实现此接口
 */
public interface ITheme {
    /**
     * 切换主题
     */
    void setTheme(Theme theme);
}
