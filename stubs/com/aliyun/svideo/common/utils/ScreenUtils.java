// Stand-in for com.aliyun.svideo.common.utils.ScreenUtils (vendor demo module "AlivcCommon", not published).
package com.aliyun.svideo.common.utils;

import android.content.Context;

public class ScreenUtils {

    /** Screen width in px. */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
