/*
 * Derives an image's aspect ratio and uses it to pick whether to compare image and window by width
 * or by height.
 */
package jcc.example.com.browseimg.util;

import android.content.Context;

import jcc.example.com.browseimg.beans.JPhotosInfos;

public class JBitmapUtils {

    /**
     * 获取图片的原始缩放比例<br/>
     * 宽度能填充满屏幕是否高度<br/>
     *
     * @param context
     * @param bean
     * @return
     */
    public static float getCurrentPicOriginalScale(Context context, JPhotosInfos bean) {
        int width= bean.getWidth();
        int height= bean.getHeight();
        // If the image's aspect ratio is at least the window scale, the width ratio is returned,
        // otherwise the height ratio; e.g. image width 2000 on a 1000-wide window gives 2.0.
        return getImgScale(width, height) >= JWindowUtil.getWindowScale(context) ? width  * 1.0f / JWindowUtil.getWindowWidth(context) : height  * 1.0f /
                JWindowUtil.getWindowHeight(context);
    }


    /**
     * 获取图片宽高比
     *
     * @param imgWidth
     * @param imgHeight
     * @return
     */
    public static float getImgScale(float imgWidth, float imgHeight) {
        // A zero height makes the float division yield Infinity or NaN rather than throw.
        return imgWidth * 1.0f / imgHeight;
    }
}
