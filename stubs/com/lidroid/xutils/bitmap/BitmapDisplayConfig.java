// Stand-in for com.lidroid.xutils.bitmap.BitmapDisplayConfig (xUtils 2, not served): the images shown
// while loading and on failure, and the bitmap format.
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class BitmapDisplayConfig {

    private Drawable loadingDrawable;
    private Drawable loadFailedDrawable;
    private Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;

    public Drawable getLoadingDrawable() {
        return loadingDrawable;
    }

    public void setLoadingDrawable(Drawable loadingDrawable) {
        this.loadingDrawable = loadingDrawable;
    }

    public Drawable getLoadFailedDrawable() {
        return loadFailedDrawable;
    }

    public void setLoadFailedDrawable(Drawable loadFailedDrawable) {
        this.loadFailedDrawable = loadFailedDrawable;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public void setBitmapConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
    }
}
