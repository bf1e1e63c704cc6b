/*
 * Lays children out in rows from right to left, wrapping to a new row when the next child would
 * overflow the width, and reports the total row height as its own height. All positioning happens
 * inside onMeasure, which calls layout on each child directly, so child positions depend on a
 * measure pass having run.
 */
package com.zaldatra.wskj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RTLFlowLayout extends ViewGroup {
    public RTLFlowLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RTLFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RTLFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defstyle) {

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    // Children are measured and placed right to left here; onLayout does nothing.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // The spec sizes are used as given, whatever the mode; this height is only provisional and
        // is replaced at the end by the height of the rows.
        setMeasuredDimension(width, height);

        int lineWidth = 0;
        int lineHeight = 0;
        int maxWidth = 0;
        int childCount = getChildCount();
        int currentWidth;
        int currentX, currentY;
        currentWidth = width;
        currentX = 0;
        currentY = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childMeasuredWidth = child.getMeasuredWidth();
            int childMeasuredHeight = child.getMeasuredHeight();
            maxWidth = 0 + childMeasuredWidth;
            lineWidth += maxWidth;
            // lineWidth now includes the current child. Example with width 300 and children 100,
            // 150 and 120 wide: running totals 100 and 250 fit, 370 does not, so the third child
            // starts a new row below the taller of the first two, at x 180 to 300.
            if (lineWidth > width) {                                                                 //换行
                currentWidth = width;
                currentY += lineHeight;
                lineWidth = childMeasuredWidth;
                lineHeight = childMeasuredHeight;
            } else {
                if (i == childCount - 1) {
                    lineHeight = Math.max(lineHeight, childMeasuredHeight);
                } else {
                    lineHeight = Math.max(lineHeight, childMeasuredHeight);
                }
            }
            // Each child's right edge sits at currentWidth, so the first two in the example span
            // 200 to 300 and 50 to 200. A child wider than the view still gets a row of its own,
            // with a negative left edge.
            child.layout(currentWidth - childMeasuredWidth, currentY, currentWidth, currentY + childMeasuredHeight);
            currentWidth -= maxWidth;//下一个子View 的 X 坐标
        }
        setMeasuredDimension(width, currentY + lineHeight + 0);
    }
}
