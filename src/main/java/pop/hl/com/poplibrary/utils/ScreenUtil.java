/*
 * Reads the screen size in pixels from the context's display metrics and always reports it as
 * portrait, so the shorter side is the width and the longer side is the height.
 */
package pop.hl.com.poplibrary.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {
    public static int getScreenW(Context context) {
        return getScreenWH(context, false);
    }


    public static int getScreenH(Context context) {
        return getScreenWH(context, true);
    }

    //获取屏幕的宽高，isHeight==true,就是获取高
    private static int getScreenWH(Context context,boolean isHeight){
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
         /*  自动适配竖屏 */
        if (w > h) {
            // For example, a landscape 1920x1080 becomes w=1080 and h=1920, so both getters give
            // the same values in either orientation.
            int tmp = w;
            w = h;
            h = tmp;
        }
        if (isHeight) {
            return h;
        }
        return w;
    }

}
