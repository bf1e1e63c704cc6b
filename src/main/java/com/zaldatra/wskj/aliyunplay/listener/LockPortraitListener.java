package com.zaldatra.wskj.aliyunplay.listener;

/**
 * 锁定屏幕方向
 */
public interface LockPortraitListener {
    /**
     * 窗口模式--小窗口
     */
    int FIX_MODE_SMALL = 1;
    /**
     * 全屏模式--全屏播放
     */
    int FIX_MODE_FULL = 2;

    /**
     * 改变屏幕方向（竖屏状态）
     */
    void onLockScreenMode(int mode);
}
