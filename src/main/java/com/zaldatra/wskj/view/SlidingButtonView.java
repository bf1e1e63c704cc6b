/*
 * A horizontal scroll row whose overflow holds a delete view. On release it snaps fully open or
 * closed, depending on how far it was dragged. Layout finds the delete view and records its width
 * as the open distance. Touch handling notifies the listener on every down or move, and openMenu
 * notifies it when a row opens.
 */
package com.zaldatra.wskj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.zaldatra.wskj.R;

/**
 * 侧滑删除条目：横向滑动露出右侧删除按钮(id tv_delete)。
 * 松手时滑过按钮一半宽度则展开，否则收起；按下/滑动与展开都会通知监听者，
 * 以便适配器关闭其它已展开的条目。
 */
public class SlidingButtonView extends HorizontalScrollView {

    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(SlidingButtonView slidingButtonView);
    }

    private View mDeleteView;
    private int mScrollWidth;
    private IonSlidingButtonListener mIonSlidingButtonListener;
    /**
     * Holds the intended state set by openMenu and closeMenu. It is true as soon as the smooth
     * scroll starts.
     */
    private boolean isOpen = false;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Looked up once; later layouts reuse the view found here.
        if (mDeleteView == null) {
            mDeleteView = findViewById(R.id.tv_delete);
        }
        // A layout with changed bounds resets the row to closed.
        if (changed) {
            scrollTo(0, 0);
            isOpen = false;
        }
        // Read again on every layout, because the delete view's width is only known after it has
        // been laid out.
        mScrollWidth = mDeleteView == null ? 0 : mDeleteView.getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mIonSlidingButtonListener != null) {
                    mIonSlidingButtonListener.onDownOrMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel are consumed without being passed on, so the scroll view's own
                // fling does not run and the snap decides the final position.
                changeScrollx();
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 根据滑动距离决定展开或收起
     */
    public void changeScrollx() {
        // With a 160px delete view, the row opens once it has scrolled 80px or more. The width
        // check keeps a row with no delete view closed, since 0 >= 0 would otherwise open it.
        if (getScrollX() >= mScrollWidth / 2 && mScrollWidth > 0) {
            openMenu();
        } else {
            closeMenu();
        }
    }

    public void openMenu() {
        smoothScrollTo(mScrollWidth, 0);
        isOpen = true;
        if (mIonSlidingButtonListener != null) {
            mIonSlidingButtonListener.onMenuIsOpen(this);
        }
    }

    public void closeMenu() {
        // Closing does not notify the listener.
        smoothScrollTo(0, 0);
        isOpen = false;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        mIonSlidingButtonListener = listener;
    }
}
