/*
 * Reads an Activity's current screen brightness on a 0 to 100 scale, preferring the window's own
 * override and falling back to the system setting.
 */
package com.aliyun.player.alivcplayerexpand.view.gesturedialog;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 手势调节亮度
 */
public class BrightnessDialog {

    /**
     * 页面当前亮度（0~100）。页面没有单独设置亮度时取系统亮度。
     */
    public static int getActivityBrightness(Activity activity) {
        if (activity == null) {
            return 0;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        float screenBrightness = lp.screenBrightness;
        // Window brightness is 0 to 1 when set, so 0.6 gives 60; a negative value means the window
        // has no override.
        if (screenBrightness >= 0) {
            return (int) (screenBrightness * 100);
        }
        try {
            int system = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            // System brightness runs 0 to 255 with integer division, so 128 gives 12800 / 255 =
            // 50.
            return system * 100 / 255;
        } catch (Settings.SettingNotFoundException e) {
            return 50;
        }
    }
}
