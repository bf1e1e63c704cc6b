/*
 * Both values come from the display metrics of the given context's resources, in pixels.
 */
package com.zaldatra.wskj.util.photo;

import android.content.Context;

/**
 * Window size in pixels.
 */
public class AndroidUtils {

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
