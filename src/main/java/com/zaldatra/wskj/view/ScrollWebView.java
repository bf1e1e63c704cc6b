/*
 * For each touch move, decides whether the WebView or its scrolling parent handles the gesture by
 * switching the parent's permission to intercept touches.
 */
package com.zaldatra.wskj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 放在可滚动父布局(WebviewScrollView)中的 WebView：
 * 内容还能向手指方向滚动时自己滚动，滚到顶部/底部后交给父布局滚动。
 */
public class ScrollWebView extends WebView {

    private float mLastY;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Claims the gesture at touch-down, so the parent cannot take it before the first
                // move is judged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive dy means the finger moved down, which scrolls the content toward its
                // top, hence the -1 direction check. A dy of 0 checks the downward direction.
                float dy = event.getY() - mLastY;
                mLastY = event.getY();
                // 向下拉且已在顶部，或向上推且已在底部：交给父布局
                boolean canScroll = dy > 0 ? canScrollVertically(-1) : canScrollVertically(1);
                // When the content cannot move further that way, the parent may intercept and
                // scroll instead.
                getParent().requestDisallowInterceptTouchEvent(canScroll);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
