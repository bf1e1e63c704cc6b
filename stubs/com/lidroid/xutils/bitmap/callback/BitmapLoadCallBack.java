// Stand-in for com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack (xUtils 2, not served): called
// on the main thread when BitmapUtils.display has loaded the bitmap or failed.
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public abstract class BitmapLoadCallBack<T extends View> {

    public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from);

    public abstract void onLoadFailed(T container, String uri, Drawable drawable);
}
