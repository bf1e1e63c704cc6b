/*
 * Stacks a zoomable image view under a crop-border overlay, both filling the layout, and gives
 * them the same horizontal padding. The padding starts from the screen width and can be replaced
 * through init, and clip() delegates to the image view.
 */
package com.zaldatra.wskj.util.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 * 自定义裁剪布局
 */
public class ClipImageLayout extends RelativeLayout {

    private ClipZoomImageView mZoomImageView;// 可缩放的图片
    private ClipImageBorderView mClipImageView;// 裁剪边框

    private int mHorizontalPadding = 20;


    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mZoomImageView = new ClipZoomImageView(context);
        mClipImageView = new ClipImageBorderView(context);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // The order of adding sets the drawing order, so the border is drawn above the image.
        this.addView(mZoomImageView, lp);
        this.addView(mClipImageView, lp);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Replaces the default of 20 with a tenth of the screen width, so a 1080 px wide screen
        // gives 108.
        mHorizontalPadding = outMetrics.widthPixels / 10;
        mZoomImageView.setHorizontalPadding(mHorizontalPadding);
        mClipImageView.setHorizontalPadding(mHorizontalPadding);
    }

    /**
     * Overrides the padding derived from the screen. Passing gone hides only the border, and a
     * null listener leaves tap handling unchanged.
     */
    public void init(boolean gone, int padding, GestureDetector.OnGestureListener listener) {
        if (gone)
            mClipImageView.setVisibility(GONE);
        mHorizontalPadding = padding;
        mZoomImageView.setHorizontalPadding(mHorizontalPadding);
        mClipImageView.setHorizontalPadding(mHorizontalPadding);
        if (listener != null) {
            mZoomImageView.onSingleTap(listener);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        // A null bitmap leaves the current image in place.
        if (bitmap == null)
            return;
        mZoomImageView.setImageBitmap(bitmap);
    }

    public Bitmap clip() {
        return mZoomImageView.clip();
    }

}
