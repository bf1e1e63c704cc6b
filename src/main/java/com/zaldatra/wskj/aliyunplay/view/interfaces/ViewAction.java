/*
 * A contract for player overlay controls to reset, show, hide for a given reason and follow the
 * current screen mode.
 */
package com.zaldatra.wskj.aliyunplay.view.interfaces;

import com.zaldatra.wskj.aliyunplay.widget.AliyunScreenMode;

/**
 * 播放器上层控件（控制栏、提示等）的显示、隐藏与重置
 */
public interface ViewAction {

    /**
     * 隐藏的原因：Normal 为普通隐藏（如一段时间无操作），End 为播放结束后隐藏
     */
    enum HideType {
        Normal, End
    }

    /**
     * 重置为初始状态
     */
    void reset();

    void show();

    void hide(HideType type);

    /**
     * 小屏/全屏切换
     */
    void setScreenModeStatus(AliyunScreenMode mode);
}
