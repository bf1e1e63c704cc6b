/*
 * Static helpers that change one window's focusability and its decor view's system UI flags. Each
 * hide call replaces the whole visibility flag set rather than adding to it, so whichever hide
 * call runs last decides which bars stay hidden.
 */
package com.aliyun.player.alivcplayerexpand.util;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 弹窗显示时隐藏导航栏。先以不可获取焦点的方式显示窗口，隐藏导航栏后再恢复焦点，
 * 这样显示时导航栏不会闪出。
 */
public class NavigationBarUtil {

    /**
     * 窗口暂不获取焦点
     */
    public static void focusNotAle(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * 隐藏导航栏（沉浸式，滑动后短暂出现）
     */
    public static void hideNavigationBar(Window window) {
        // The LAYOUT flags lay content out as if the navigation bar were hidden, so the view does
        // not shift when the bar appears.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 同时隐藏状态栏和导航栏
     */
    public static void hideBar(Window window) {
        // Adds the status bar flags to the navigation bar flags used above.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 恢复窗口获取焦点
     */
    public static void clearFocusNotAle(Window window) {
        // Clears only the not-focusable flag and leaves other window flags as they are.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
