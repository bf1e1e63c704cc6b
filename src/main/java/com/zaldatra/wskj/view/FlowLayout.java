/*
 * Lays children left to right and wraps to a new line when the next child, with spacing and its
 * margins, would pass the content width. onMeasure and onLayout walk the children with the same
 * wrap rule, so the measured height matches placement; GONE children are skipped, and children
 * beyond mMaxLine lines are left out of the size and laid out at zero size. Layout params are kept
 * as MarginLayoutParams so both passes can read margins.
 */
package com.zaldatra.wskj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子 View 从左到右排列，一行放不下时换行。
 * 子 View 之间的横向、纵向间距由 setSpacing 设置（默认 10dp），setMaxLine 限制最多显示的行数。
 */
public class FlowLayout extends ViewGroup {

    /**
     * 横向间距
     */
    private int mHorizontalSpacing;
    /**
     * 纵向间距
     */
    private int mVerticalSpacing;
    /**
     * 最多显示的行数，超出的子 View 不显示
     */
    private int mMaxLine = Integer.MAX_VALUE;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 10dp rounded to the nearest pixel: at density 2.75, 27.5 + 0.5 truncates to 28.
        int spacing = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
        mHorizontalSpacing = spacing;
        mVerticalSpacing = spacing;
    }

    /**
     * 设置子 View 间距
     *
     * @param horizontalSpacing 横向间距(px)
     * @param verticalSpacing   纵向间距(px)
     */
    public void setSpacing(int horizontalSpacing, int verticalSpacing) {
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
        requestLayout();
    }

    /**
     * 设置最多显示的行数
     */
    public void setMaxLine(int maxLine) {
        mMaxLine = maxLine;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int available = widthSize - getPaddingLeft() - getPaddingRight();
        boolean unlimited = widthMode == MeasureSpec.UNSPECIFIED;

        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int maxLineWidth = 0;
        boolean firstInLine = true;
        int line = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // Each child is measured against the whole spec with no used space, so it may be as
            // wide as the full available width.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The first child of a line needs only its own width; later ones add spacing. With
            // available 300, spacing 10 and line width 200, a 95-wide child needs 305 and wraps.
            int needed = firstInLine ? childWidth : lineWidth + mHorizontalSpacing + childWidth;
            // A first child never wraps, so an over-wide child sits alone on its line; with
            // UNSPECIFIED width nothing wraps and all children form one line.
            if (!firstInLine && !unlimited && needed > available) {
                //换行
                if (line >= mMaxLine) {
                    break;
                }
                line++;
                maxLineWidth = Math.max(maxLineWidth, lineWidth);
                totalHeight += lineHeight + mVerticalSpacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            firstInLine = false;
        }
        // Closes the last open line, which the loop never adds to the totals.
        maxLineWidth = Math.max(maxLineWidth, lineWidth);
        totalHeight += lineHeight;

        // EXACTLY keeps the given width; otherwise the widest line plus padding, capped by the
        // AT_MOST size.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : maxLineWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit of the content area in this view's coordinates, matching x, which starts at
        // paddingLeft.
        int available = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        boolean firstInLine = true;
        int line = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // An empty rect at the origin keeps these children from drawing over the visible
            // lines.
            if (line > mMaxLine) {
                //超出最大行数的不显示
                child.layout(0, 0, 0, 0);
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrap test as onMeasure, checked against the right content edge instead of the
            // available width.
            if (!firstInLine && x + mHorizontalSpacing + childWidth > available) {
                //换行
                line++;
                if (line > mMaxLine) {
                    child.layout(0, 0, 0, 0);
                    continue;
                }
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
                firstInLine = true;
            }
            if (!firstInLine) {
                x += mHorizontalSpacing;
            }
            // Margins shift the child inside its slot; x then advances by the full width including
            // margins.
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            firstInLine = false;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    /**
     * Returning false for other types makes ViewGroup convert them through
     * generateLayoutParams(LayoutParams) when a child is added, so the MarginLayoutParams casts
     * hold.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
