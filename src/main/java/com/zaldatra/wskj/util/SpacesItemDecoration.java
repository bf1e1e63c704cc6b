/*
 * Sets per-item spacing for a RecyclerView in a vertical list mode or one of two horizontal modes,
 * chosen by which constructor is used. The constructors only store values. getItemOffsets reads
 * them on every layout pass, together with the view's adapter position and the adapter's item
 * count, to set each edge of outRect. The first and last positions are the special cases:
 * depending on the include flags, they get the side spacing or lose a gap.
 */
package com.zaldatra.wskj.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * space is the gap between items. spaceSide is the outer margin: left and right in vertical
     * mode, and the outer edge of the first or last item in horizontal non-scroll mode.
     */
    private int space;
    private int spaceSide;
    private boolean includeTop = true;
    private boolean includeBottom = true;

    /*是否是横向滑动*/
    private boolean mHorizontally;
    /**
     * 是否滚动
     */
    private boolean mScroll;
    /**
     * 左边间距
     */
    private boolean mIncludeLeft;
    /**
     * 右边间距
     */
    private boolean mIncludeRight;
    /**
     * Starts at -1, but getItemOffsets overwrites it with the adapter's item count on each call,
     * so a size given to the constructor is replaced.
     */
    private int mSize = -1;

    /*所有间距*/
    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    public SpacesItemDecoration(int space, int spaceSide) {
        this.space = space;
        this.spaceSide = spaceSide;
    }

    /**
     * @param space 间距
     */
    public SpacesItemDecoration(int space, int spaceSide, boolean includeTop) {
        this.space = space;
        this.spaceSide = spaceSide;
        this.includeTop = includeTop;
    }


    /**
     * @param space 间距
     */
    public SpacesItemDecoration(int space, int spaceSide, boolean includeTop, boolean includeBottom) {
        this.space = space;
        this.spaceSide = spaceSide;
        this.includeTop = includeTop;
        this.includeBottom = includeBottom;
    }

    /**
     * 计算Size的
     *
     * @param space 间距
     */
    public SpacesItemDecoration(int space, int spaceSide, boolean includeTop, boolean includeBottom, int size) {
        this.space = space;
        this.spaceSide = spaceSide;
        this.includeTop = includeTop;
        this.includeBottom = includeBottom;
        mSize = size;
    }

    /*部分间距*/
    public SpacesItemDecoration(boolean horizontally, int space, int spaceSide, boolean includeLeft, boolean includeRight) {
        // mScroll stays false here, so a true horizontally selects the non-scroll branch, and
        // false selects vertical mode with includeTop and includeBottom both true.
        this.mHorizontally = horizontally;
        this.space = space;
        this.spaceSide = spaceSide;
        this.mIncludeLeft = includeLeft;
        this.mIncludeRight = includeRight;
    }

    /*右边距*/
    public SpacesItemDecoration(boolean horizontally, boolean scroll, int space) {
        // This is the only constructor that sets mScroll. mIncludeRight is forced true so that the
        // last item also gets a trailing gap.
        this.mHorizontally = horizontally;
        this.mScroll = scroll;
        this.space = space;
        this.mIncludeRight = true;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Needs an attached adapter. Reading the count on each call means the last position
        // follows items added or removed after construction.
        mSize = parent.getAdapter().getItemCount();
        if (mHorizontally) {
            // Every item gets space on its left, and only the last item gets it on the right, so
            // no gap is doubled. Example: 3 items with space 8 give lefts 8,8,8 and rights 0,0,8.
            if (mScroll) {
                outRect.left = space;
                if (mIncludeRight && parent.getChildAdapterPosition(view) == mSize - 1) {
                    outRect.right = space;
                } else {
                    outRect.right = 0;
                }
            } else {
                // Position 0 is tested first, so a single item gets spaceSide on the left and
                // space on the right even when mIncludeRight is set.
                if (mIncludeLeft) {
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.left = spaceSide;
                        outRect.right = space;
                    } else if (mIncludeRight && parent.getChildAdapterPosition(view) == mSize - 1) {
                        outRect.right = spaceSide;
                        outRect.left = space;

                    } else {
                        outRect.left = space;
                        outRect.right = space;
                    }
                } else if (mIncludeRight) {
                    if (parent.getChildAdapterPosition(view) == mSize - 1) {
                        outRect.right = spaceSide;
                        outRect.left = space;
                    } else {
                        outRect.left = space;
                        outRect.right = space;
                    }
                } else {
                    outRect.left = space;
                    outRect.right = space;
                }
            }
        } else {
            // Top is assigned only for the first item, so the gaps between items come from bottoms
            // alone. Example: includeTop true, includeBottom false, space 10 and three items give
            // the first a top of 10 and bottoms 10,10,0.
            outRect.left = spaceSide;
            outRect.right = spaceSide;
            if (includeTop && parent.getChildAdapterPosition(view) == 0)
                outRect.top = space;
            if (!includeBottom && parent.getChildAdapterPosition(view) == mSize - 1)
                outRect.bottom = 0;
            else outRect.bottom = space;

        }
    }
}
