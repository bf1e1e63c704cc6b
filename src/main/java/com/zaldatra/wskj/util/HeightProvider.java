/*
 * Measures the soft keyboard's height with an invisible popup. init posts a show of the popup once
 * the activity's window has a token; because the popup resizes with the keyboard, each layout
 * change calls onGlobalLayout, which compares the visible frame's bottom with the largest bottom
 * seen and passes the difference to the listener.
 */
package com.zaldatra.wskj.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Reports the soft keyboard's height. A zero-width popup that resizes with the keyboard sits over
 * the activity; the height the keyboard covers of it is passed to the listener on each layout
 * change (0 when the keyboard is closed).
 */
public class HeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface HeightListener {
        void onHeightChanged(int height);
    }

    private final Activity mActivity;
    private final View mRootView;
    private HeightListener mListener;
    /**
     * Largest visible-frame bottom seen so far; it only grows, so it holds the bottom as measured
     * with the keyboard closed.
     */
    private int mHeightMax;

    public HeightProvider(Activity activity) {
        super(activity);
        mActivity = activity;
        mRootView = new LinearLayout(activity);
        mRootView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(mRootView);
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Zero width keeps the popup from covering the activity while it spans the full height.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Resizing for the input method is what makes the visible frame shrink when the keyboard
        // opens.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    /** Shows the measuring popup once the activity's window is ready. */
    public HeightProvider init() {
        if (!isShowing()) {
            final View decorView = mActivity.getWindow().getDecorView();
            // Posting waits until the decor view is attached, since showing a popup needs its
            // window token.
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    if (!mActivity.isFinishing() && decorView.getWindowToken() != null) {
                        showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0);
                    }
                }
            });
        }
        return this;
    }

    public HeightProvider setHeightListener(HeightListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        mRootView.getWindowVisibleDisplayFrame(rect);
        if (rect.bottom > mHeightMax) {
            mHeightMax = rect.bottom;
        }
        // e.g. a largest bottom of 2000 px and a current bottom of 1200 px reports 800; with the
        // keyboard closed both match and it reports 0.
        int keyboardHeight = mHeightMax - rect.bottom;
        if (mListener != null) {
            mListener.onHeightChanged(keyboardHeight);
        }
    }
}
