/*
 * A vertical drag handle that follows the finger along a track of rangeHeight pixels. Each move
 * adds its delta to translateY, clamps it so the bar stays within the track, and applies it as the
 * view's translation. The listener gets the raw delta and that delta as a fraction of rangeHeight.
 * stopNest is called on touch down and startNext on release. setRangeHeight must be called before
 * dragging, and updateyTranslateY resyncs the stored offset when something else moves the content.
 */
package com.zaldatra.wskj.function.videocustom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScrollBarView extends View {

    /**
     * Cached in onMeasure; height is the bar's own length, used to keep its bottom edge inside the
     * track.
     */
    private int width;
    private int height;
    /**
     * Total track length in pixels; stays 0 until setRangeHeight is called.
     */
    private int rangeHeight;
    private float downY;
    /**
     * Accumulated offset kept as a float so fractional deltas survive between events; it is cast
     * to int only when applied.
     */
    private float translateY;

    private OnScrollListener mOnScrollListener;

    public ScrollBarView(Context context) {
        super(context);

    }

    public ScrollBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ScrollBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    public void setRangeHeight(int rangeHeight) {
        this.rangeHeight = rangeHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true below keeps this view receiving the rest of the gesture, while a disabled
        // view returns false and ignores it.
        super.onTouchEvent(event);
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mOnScrollListener != null) {
                    mOnScrollListener.stopNest();
                }
                // Only the down position is recorded; each move measures its delta against it.
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                translateY += dy;
                // Clamp to [0, rangeHeight - height]: with rangeHeight 1000 and height 200,
                // translateY stays within 0..800.
                if (translateY > rangeHeight - height) {
                    translateY = rangeHeight - height;
                }
                if (translateY < 0) {
                    translateY = 0;
                }
                setTranslationY((int) translateY);
                if (mOnScrollListener != null) {
                    // The percent is the unclamped delta over the track length, e.g. dy 50 with
                    // rangeHeight 1000 gives 0.05.
                    mOnScrollListener.scrollY((int) dy, 1.0f * dy / rangeHeight);
                }
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (mOnScrollListener != null) {
                    mOnScrollListener.startNext();
                }
                // falls through
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
        }
        return true;
    }

    /**
     * Only stores the offset and does not call setTranslationY, so the bar jumps to it on the next
     * ACTION_MOVE.
     */
    public void updateyTranslateY(float translateY) {
        this.translateY = translateY;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void scrollY(int y, float percent);

        void stopNest();

        void startNext();
    }

}
