/*
 * Reads the current display metrics for screen width and height, in raw pixels or converted to dp.
 */
package com.zaldatra.wskj.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels and in dp.
 */
public class ScreenUtils {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixels divided by density, rounded half up: 1080 px at density 2.75 gives 392.7 + 0.5,
        // cut to 393 dp.
        return (int) (dm.widthPixels / dm.density + 0.5f);
    }

    public static int getScreenHeightDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dm.heightPixels / dm.density + 0.5f);
    }
}
