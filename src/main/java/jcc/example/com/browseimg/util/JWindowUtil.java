/*
 * Reads the display size in pixels from the context's resources, not the size of any view.
 */
package jcc.example.com.browseimg.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 窗口尺寸
 */
public class JWindowUtil {

    public static int getWindowWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getWindowHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 窗口宽高比
     */
    public static float getWindowScale(Context context) {
        // Float division keeps the fraction; for example, 1080 by 1920 gives 0.5625 rather than
        // integer 0.
        return getWindowWidth(context) * 1.0f / getWindowHeight(context);
    }
}
