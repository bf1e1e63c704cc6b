/*
 * Shows one line of a string list at a time and, while scrolling is on, steps to the next entry
 * every SCROLL_INTERVAL ms with a slide-up animation. setList loads the entries and shows the
 * first one without animation. startScroll and stopScroll drive a Runnable that re-posts itself
 * and reads the shared mList, mCurrentPos and mScrolling fields. A click reports mCurrentPos, the
 * entry on screen, to the listener.
 */
package com.zaldatra.wskj.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直轮播的单行文字(如公告)：每隔 3 秒向上切换到下一条，点击回调当前条目位置。
 */
public class ScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public interface OnScrollItemListener {
        void onClickItem(int pos);
    }

    private static final long SCROLL_INTERVAL = 3000;

    private final List<String> mList = new ArrayList<>();
    /**
     * Index in mList of the entry on screen. setList resets it to 0 and only mScrollRunnable
     * advances it.
     */
    private int mCurrentPos = 0;
    /**
     * The runnable checks this, so a run that was already dequeued still stops after stopScroll.
     */
    private boolean mScrolling = false;
    private OnScrollItemListener mListener;

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mScrolling || mList.isEmpty()) {
                return;
            }
            // Wraps to the start: with 3 entries, position 2 advances to (2 + 1) % 3 = 0.
            mCurrentPos = (mCurrentPos + 1) % mList.size();
            // setText plays the in and out animations, unlike setCurrentText.
            setText(mList.get(mCurrentPos));
            // Re-posts itself, so one startScroll keeps the cycle going until stopScroll or
            // detachment removes it.
            postDelayed(this, SCROLL_INTERVAL);
        }
    };

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory calls makeView to build the two child TextViews the switcher alternates
        // between, so it must come before any setText.
        setFactory(this);
        // Incoming text slides up from one view height below (Y from 1 to 0 of its own height).
        // Outgoing text moves from 0 to -1, up and out.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(300);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(300);
        setInAnimation(in);
        setOutAnimation(out);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list shows no entry, so no position is reported.
                if (mListener != null && !mList.isEmpty()) {
                    mListener.onClickItem(mCurrentPos);
                }
            }
        });
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.parseColor("#3D3D3D"));
        textView.setTextSize(14);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    public void setList(List<String> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        mCurrentPos = 0;
        // Shows the first entry without animation. An empty or null list shows blank text.
        setCurrentText(mList.isEmpty() ? "" : mList.get(0));
    }

    public void startScroll() {
        // Removes any pending run first, so repeated calls never queue two cycles.
        stopScroll();
        mScrolling = true;
        postDelayed(mScrollRunnable, SCROLL_INTERVAL);
    }

    public void stopScroll() {
        mScrolling = false;
        removeCallbacks(mScrollRunnable);
    }

    public void setListener(OnScrollItemListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only drops the pending run; mScrolling keeps its value.
        removeCallbacks(mScrollRunnable);
    }
}
