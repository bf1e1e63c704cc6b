// Stand-in for com.aliyun.player.aliyunplayerbase.util.ScreenUtils (vendor demo module aliyunplayerbase, not published).
package com.aliyun.player.aliyunplayerbase.util;

import android.content.Context;

public class ScreenUtils {

    /** Screen width in px. */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
