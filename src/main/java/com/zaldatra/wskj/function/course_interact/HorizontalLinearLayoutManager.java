/*
 * A LinearLayoutManager that sizes the RecyclerView to wrap its items. onMeasure measures every
 * item and sums the widths for horizontal orientation, or the heights for vertical. The other
 * dimension is taken from the first item. An EXACTLY spec replaces either result.
 * measureScrapChild fetches and binds each item, measures it against padding and its layout
 * params, writes the size with margins into mMeasuredDimension, then recycles the view.
 */
package com.zaldatra.wskj.function.course_interact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalLinearLayoutManager extends LinearLayoutManager {

    public HorizontalLinearLayoutManager(Context context) {
        super(context);
    }

    public HorizontalLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    /**
     * Reused output buffer: index 0 is width and index 1 is height, both including margins,
     * overwritten for each item.
     */
    private int[] mMeasuredDimension = new int[2];

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Every item is bound and measured on each pass. Horizontal items of 100x50, 120x60 and
        // 80x40 give width 300 and height 50, the first item's height.
        for (int index = 0; index < getItemCount(); index++) {

            if (getOrientation() == RecyclerView.HORIZONTAL) {
                measureScrapChild(recycler, index, View.MeasureSpec.makeMeasureSpec(index, View.MeasureSpec.UNSPECIFIED), heightSpec, mMeasuredDimension);
                width += mMeasuredDimension[0];
                if (index == 0) {
                    height = mMeasuredDimension[1];
                }

            } else {
                measureScrapChild(recycler, index, widthSpec, View.MeasureSpec.makeMeasureSpec(index, View.MeasureSpec.UNSPECIFIED), mMeasuredDimension);
                height += mMeasuredDimension[1];
                if (index == 0) {
                    width = mMeasuredDimension[0];
                }
            }

        }
        // AT_MOST and UNSPECIFIED keep the summed size unchanged.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }

        setMeasuredDimension(width, height);
    }

    /**
     * The parent spec is combined with padding and the item's layout params, then margins are
     * added after measuring; recycleView returns the view to the pool for the real layout.
     */
    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        View view = recycler.getViewForPosition(position);
        recycler.bindViewToPosition(view, position);
        if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    getPaddingLeft() + getPaddingRight(), p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(), p.height);
            view.measure(childWidthSpec, childHeightSpec);
            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            recycler.recycleView(view);
        }
    }

}
