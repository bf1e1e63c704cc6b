/*
 * A ScrollView wheel made of one LinearLayout of TextView rows. setItems rebuilds the rows with
 * mOffset blank rows at each end, so item p sits at scroll y = p * row height. onScrollChanged
 * turns the scroll position into mSelectedIndex and recolours the rows. After a touch ends, a
 * polling runnable waits for scrolling to stop and then smooth-scrolls to the selected row. Once a
 * row height is known, the view's height is fixed at 2*mOffset+1 rows.
 */
package com.zaldatra.wskj.function.order.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaldatra.wskj.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: one row per item, offset rows visible above and below the selected (middle)
 * row. Rows are 16sp text with 10dp padding; the selection snaps to a whole row when scrolling ends.
 */
public class WheelView extends ScrollView {

    private static final int COLOR_SELECT = Color.parseColor("#333333");
    private static final int COLOR_UNSELECT = Color.parseColor("#BBBBBB");

    private LinearLayout mViews;
    private List<String> mItems = new ArrayList<>();
    // 上下可见条目数
    private int mOffset = 1;
    /**
     * Height of one row, taken in setItems; 0 when there are no rows, which leaves measuring to
     * the caller's spec and turns off the scroll mapping.
     */
    private int mItemHeight;
    // 选中的位置, counted in mItems
    private int mSelectedIndex;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mViews = new LinearLayout(getContext());
        mViews.setOrientation(LinearLayout.VERTICAL);
        addView(mViews, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    /**
     * Copies the items, rebuilds every row, and resets the selection to item 0 at scroll 0.
     */
    public void setItems(List<String> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mViews.removeAllViews();
        // blank rows let the first and last item reach the middle row
        for (int i = 0; i < mOffset; i++) {
            mViews.addView(createRow(""));
        }
        for (String item : mItems) {
            mViews.addView(createRow(item));
        }
        for (int i = 0; i < mOffset; i++) {
            mViews.addView(createRow(""));
        }
        // Every row is built with the same style, so the first row's measured height is used for
        // all of them.
        mItemHeight = mViews.getChildCount() > 0 ? measureRow(mViews.getChildAt(0)) : 0;
        requestLayout();
        mSelectedIndex = 0;
        scrollTo(0, 0);
        refreshColors();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until a row height is known the caller's spec is used; after that, offset 1 with 60px
        // rows fixes the height at 180px.
        if (mItemHeight > 0) {
            // the selected row plus offset rows above and below
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mItemHeight * (mOffset * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private TextView createRow(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(getContext(), 10);
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }

    private int measureRow(android.view.View view) {
        // Measured unconstrained because the row is not laid out yet; only its height is used.
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredHeight();
    }

    /**
     * 设置默认选中的位置; out-of-range positions are ignored.
     */
    public void setSeletion(final int position) {
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        mSelectedIndex = position;
        refreshColors();
        // The scroll is posted so it runs after the new layout.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * mItemHeight);
            }
        });
    }

    public int getSeletedIndex() {
        return mSelectedIndex;
    }

    /**
     * The selected item's text, or null when there are no items.
     */
    public String getSeletedItem() {
        if (mSelectedIndex < 0 || mSelectedIndex >= mItems.size()) {
            return null;
        }
        return mItems.get(mSelectedIndex);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mItemHeight <= 0 || mItems.isEmpty()) {
            return;
        }
        // Rounds to the nearest row: with 60px rows, a scroll of 130 gives 2.17, so item 2, then
        // clamped into 0..size-1.
        int index = Math.round((float) t / mItemHeight);
        mSelectedIndex = Math.max(0, Math.min(index, mItems.size() - 1));
        refreshColors();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // settle on a whole row once the fling has slowed down
            removeCallbacks(mSnapRunnable);
            // Resetting the last position makes the first check always post again, so snapping
            // waits at least 150ms.
            mLastScrollY = -1;
            postDelayed(mSnapRunnable, 100);
        }
        return result;
    }

    private int mLastScrollY = -1;
    private final Runnable mSnapRunnable = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            // Still moving: remember the position and look again in 50ms; snapping happens only
            // once two checks see the same scroll.
            if (y != mLastScrollY) {
                mLastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            mLastScrollY = -1;
            // Aligns the scroll to the row onScrollChanged chose.
            smoothScrollTo(0, mSelectedIndex * mItemHeight);
        }
    };

    private void refreshColors() {
        int count = mViews.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tv = (TextView) mViews.getChildAt(i);
            // The child index includes the leading blank rows, so item i is child i + mOffset.
            tv.setTextColor(i == mSelectedIndex + mOffset ? COLOR_SELECT : COLOR_UNSELECT);
        }
    }
}
