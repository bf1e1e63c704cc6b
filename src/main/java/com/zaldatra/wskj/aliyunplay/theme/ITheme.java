/*
 * Lets a view change its look by receiving one AliyunVodPlayerView.Theme value.
 */
package com.zaldatra.wskj.aliyunplay.theme;

import com.zaldatra.wskj.aliyunplay.widget.AliyunVodPlayerView;

public interface ITheme {
    /**
     * 切换主题
     *
     * @param theme
     */
    void setTheme(AliyunVodPlayerView.Theme theme);
}
