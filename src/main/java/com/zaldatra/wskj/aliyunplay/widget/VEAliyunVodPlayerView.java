/*
 * Wraps the Aliyun player view so callers pick from four colours, and setTheme maps this enum onto
 * the library's Theme by constant name.
 */
package com.zaldatra.wskj.aliyunplay.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 职业教育页面的播放器控件，皮肤类型为自己的 Theme
 */
public class VEAliyunVodPlayerView extends com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView {

    /**
     * 皮肤颜色
     */
    public enum Theme {
        Blue, Green, Orange, Red
    }

    public VEAliyunVodPlayerView(Context context) {
        super(context);
    }

    public VEAliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VEAliyunVodPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTheme(Theme theme) {
        // valueOf throws IllegalArgumentException if the library Theme has no constant with the
        // same name, and a null theme throws from name().
        setTheme(com.aliyun.player.alivcplayerexpand.theme.Theme.valueOf(theme.name()));
    }
}
