/*
 * A SurfaceView that, once resize has been called, reports the given width and height from
 * onMeasure instead of the parent's measure specs, and fixes the surface buffer to the same size.
 * Until then it measures like a plain SurfaceView.
 */
package com.zaldatra.wskj.function.scanning_code_recognition.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;

public class ResizeAbleSurfaceView extends SurfaceView {
    /**
     * -1 means resize has not been called; if either field is still -1, onMeasure uses normal
     * SurfaceView measuring.
     */
    private int mWidth=-1;
    private int mHeight=-1;

    public ResizeAbleSurfaceView(Context context) {
        super(context);
    }

    public ResizeAbleSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeAbleSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (-1 != mWidth && -1 != mHeight) {
            setMeasuredDimension(mWidth, mHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void resize(int width, int height) {
        Log.e("------", "------重新布局:" + width + "-" + height);
        mWidth = width;
        mHeight = height;
        // setFixedSize sizes the drawing buffer, and requestLayout triggers onMeasure, which then
        // reports mWidth and mHeight.
        getHolder().setFixedSize(width, height);
        requestLayout();
        invalidate();
    }
}
