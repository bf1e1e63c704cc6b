/*
 * Adds an overload taking VEAliyunVodPlayerView.Theme, so implementers must provide both setTheme
 * methods, one per theme type.
 */
package com.zaldatra.wskj.aliyunplay.theme;

import com.zaldatra.wskj.aliyunplay.widget.VEAliyunVodPlayerView;

public interface VEITheme extends ITheme {
    /**
     * 切换主题
     *
     * @param theme
     */
    void setTheme(VEAliyunVodPlayerView.Theme theme);
}
