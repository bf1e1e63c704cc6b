package com.zaldatra.wskj.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Facts about the device screen.
 */
public class SystemUtil {

    private final Context mContext;

    public SystemUtil(Context context) {
        mContext = context;
    }

    /** {width, height} of the screen in pixels. */
    public int[] screenSize() {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
