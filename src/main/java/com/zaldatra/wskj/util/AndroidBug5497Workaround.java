/*
 * Keeps the activity's content view sized to the part of the window left visible, so a soft
 * keyboard shrinks the layout. On every global layout of the content frame's first child, the
 * visible frame's bottom edge is compared with the root view's height, and the child's layout
 * height is set from that.
 */
package com.zaldatra.wskj.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * For full-screen (or translucent status bar) screens, where adjustResize does not shrink the
 * content for the soft keyboard: the content's height follows the visible area instead.
 */
public class AndroidBug5497Workaround {

    /**
     * Call this after the content view is set. The listener keeps the instance reachable, so the
     * return value need not be stored.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams mParams;
    /**
     * Starts at 0, so the first layout always runs the check.
     */
    private int mUsableHeightPrevious;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect rect = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(rect);
        int usableHeightNow = rect.bottom;
        if (usableHeightNow != mUsableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // For example, with a root of 2000 px and a visible bottom of 1200, the gap of 800 is
            // more than 500, so the height becomes 1200. A gap of a quarter or less restores
            // MATCH_PARENT.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                mParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                mParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            mUsableHeightPrevious = usableHeightNow;
        }
    }
}
