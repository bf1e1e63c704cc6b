/*
 * Gives every item in a StaggeredGridLayoutManager the same half-spacing on all four sides, so two
 * neighbours together make the full gap. Any other layout manager gets no offsets from it. It also
 * offers position checks: span tests done by modulo of spanCount, and a test for whether a
 * position is the last visible item and ends within the manager's height.
 */
package com.zaldatra.wskj.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredGridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Both spacings are halved in the constructor. Passing 20 gives 10 per side and 20 between two
     * adjacent items, while the list's outer edges get only 10.
     */
    private final int hSpacing; //单个相对父容器左右边距-真实值二/二
    private final int vSpacing; //单个相对父容器上下边距-真实值二/二
    private final int edgeSpacing;
    private int spanCount;
    private boolean includeTop = true;
    private boolean includeBottom = true;

    public StaggeredGridSpacingItemDecoration(int spanCount, int edgeSpacing, int hSpacing, int vSpacing) {
        this.spanCount = spanCount;
        this.edgeSpacing = edgeSpacing;
        this.hSpacing = hSpacing / 2;
        this.vSpacing = vSpacing / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // With any other layout manager, outRect is left as it was received.
        if (!(layoutManager instanceof StaggeredGridLayoutManager)) {
            return;
        }
        outRect.left = hSpacing;
        outRect.top = vSpacing;
        outRect.right = hSpacing;
        outRect.bottom = vSpacing;
    }

    /**
     * 是否是最后一列
     */
    private boolean isLastRowItem(RecyclerView parent, View view) {
        int position = parent.getChildAdapterPosition(view);
        // True for the last span of each row. For example, spanCount 3 matches positions 2, 5 and
        // 8.
        return position % spanCount == spanCount - 1;
    }

    /**
     * 是否是第一列
     */
    private boolean isFirstRowItem(RecyclerView parent, View view) {
        int position = parent.getChildAdapterPosition(view);
        // With spanCount 3, this matches positions 0, 3 and 6.
        return position % spanCount == 0;
    }


    /**
     * 判断指定位置是否为最后一个可见Item，且已经完整显示
     */
    public boolean isLastItemCompletelyVisible(StaggeredGridLayoutManager layoutManager, int position) {
        // The array has one entry per span. Passing null lets the manager allocate it.
        int[] lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null);
        // The largest entry across all spans is compared with position.
        int lastVisibleItemPosition = lastVisibleItemPositions[0];
        for (int p : lastVisibleItemPositions) {
            lastVisibleItemPosition = Math.max(lastVisibleItemPosition, p);
        }
        int itemCount = layoutManager.getItemCount();
        // Only an exact match with the largest visible position passes. The view's bottom must
        // also be at or above the manager's height to count as fully shown.
        if (position == lastVisibleItemPosition) {
            View view = layoutManager.findViewByPosition(lastVisibleItemPosition);

            if (view.getBottom() <= layoutManager.getHeight()) {
                //Item完整显示
                return true;
            }
        }
        return false;
    }
}
