/*
 * A HorizontalScrollView that claims a gesture once its movement is at least as horizontal as
 * vertical, and stops its parents from intercepting it. The down position is recorded. Each move
 * is measured from that point, with a tie counting as horizontal. A mainly vertical move keeps the
 * result from the superclass, and an up event returns false.
 */
package com.zaldatra.wskj.function.course_interact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import androidx.annotation.Nullable;

public class RecycleHorizontalScrollView extends HorizontalScrollView {
    public RecycleHorizontalScrollView(Context context) {
        super(context);
    }

    public RecycleHorizontalScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleHorizontalScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float lastX;
    private float lastY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isHasScrolled = super.onInterceptTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float diffX = Math.abs(ev.getX() - lastX);
                float diffY = Math.abs(ev.getY() - lastY);
                // From a down at (10,10), a move to (14,12) gives dx 4 >= dy 2 and is claimed; a
                // move to (11,20) gives dx 1 < dy 10 and leaves the decision to the superclass.
                if (diffX > 0 || diffY > 0) {
                    if (diffX >= diffY) {
                        // ViewGroup forwards this request up the parent chain, so an enclosing
                        // vertical scroller or pager stops intercepting for the rest of the
                        // gesture.
                        requestDisallowInterceptTouchEvent(true);
                        isHasScrolled = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                isHasScrolled = false;
                break;
        }
        return isHasScrolled;
    }
}
