/*
 * Sets item offsets for a RecyclerView laid out by a GridLayoutManager and adds nothing under any
 * other layout manager. Constructors that set hasAnother use edgeSpacing and hSpacing at the sides
 * and vSpacing above and below; the rest use a single spacing, either with full gaps at the outer
 * edges (includeEdge) or spread so every column gets the same total side offset. An optional
 * position list marks items laid out as a single column, and later items count their column from
 * the nearest marked position before them. The instance keeps state across calls, since spanCount
 * is reassigned and mSetTop is set while offsets are computed.
 */
package com.zaldatra.wskj.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private boolean includeTop = true;
    private boolean includeEdge;
    private int edgeSpacing;
    private int spanCount;//标签个数
    private int spacing;
    private int vSpacing;
    private int hSpacing;
    private boolean includeBottom = true;
    /**
     * Chooses the edgeSpacing/hSpacing/vSpacing mode; only the constructors taking vSpacing set
     * it.
     */
    private boolean hasAnother = false;
    private boolean mSetTop;
    /**
     * Column count from the position-list constructor, restored before each unmarked item because
     * marked items set spanCount to 1.
     */
    private int mOriginalSpanCount;

    /**
     * Leaves the side offsets at 0 and clears top, bottom and edge, so only vSpacing between rows
     * remains.
     */
    public GridSpacingItemDecoration(int spanCount, int vSpacing) {
        this.spanCount = spanCount;
        this.vSpacing = vSpacing;
        includeTop = false;
        includeBottom = false;
        includeEdge = false;
        hasAnother = true;

    }

    public GridSpacingItemDecoration(int spanCount, int edgeSpacing, int hSpacing, int vSpacing) {
        this.spanCount = spanCount;
        this.edgeSpacing = edgeSpacing;
        this.hSpacing = hSpacing;
        this.vSpacing = vSpacing;
        hasAnother = true;
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    /**
     * After construction it holds the positions reversed, so the loop meets the largest marked
     * position first; the caller's list is reversed in place.
     */
    public List<Integer> mPosList;//{2,5,8,11}
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, boolean includeTop,
                                     List<Integer> posList) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.includeTop = includeTop;
        if (posList != null && posList.size() > 0) {
            Collections.reverse(posList);

        }
        this.mPosList = posList;
        mOriginalSpanCount = spanCount;
    }


    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, boolean includeTop,
                                     boolean includeBottom) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.includeTop = includeTop;
        this.includeBottom = includeBottom;
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, boolean includeTop) {
        this(spanCount, spacing, includeEdge, includeTop, (List<Integer>) null);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = ((GridLayoutManager) parent.getLayoutManager());
            int totalRow = gridLayoutManager.getItemCount() / spanCount;
            if (gridLayoutManager.getItemCount() % spanCount > 0) {
                totalRow = totalRow + 1;
            }
            int positionIndex = parent.getChildAdapterPosition(view);
            int column = 0;
            // With marks {2, 5} stored as {5, 2} and three columns, position 7 gets (7 - 5 - 1) %
            // 3 = 1, position 3 gets (3 - 2 - 1) % 3 = 0, and position 1, before any mark, gets 1
            // % 3 = 1.
            if (mPosList != null && mPosList.size() > 0 && !mPosList.contains(positionIndex)) {
                spanCount = mOriginalSpanCount;//每一行的个数
                boolean isNormal = false;//是否是正常item
                for (Integer integer : mPosList) {
                    if (positionIndex > integer) {
                        isNormal = true;
                        column = (positionIndex - integer - 1) % spanCount;//正常列
                        break;//{2,5,8,11}
                    }
                }
                if (!isNormal) {
                    column = positionIndex % spanCount;//正常列
                }
            } else {
                if (mPosList != null && mPosList.size() > 0 && mPosList.contains(positionIndex)) {
                    // A marked position is laid out as a single column, so its column is always 0;
                    // spanCount stays 1 until the next unmarked item resets it.
                    spanCount = 1;
                }
                column = positionIndex % spanCount;
            }
            if (!hasAnother) {
                if (includeEdge) {//是否包含边
                    if (spanCount == 1) {
                        outRect.left = spacing;
                        outRect.right = spacing;
                    } else {
                        // The outer sides of the first and last columns get full spacing and inner
                        // sides half, so neighbouring items are spacing apart.
                        if (column == 0) {
                            outRect.left = spacing;
                            outRect.right = spacing / 2;
                        } else if (column == spanCount - 1) {
                            outRect.left = spacing / 2;
                            outRect.right = spacing;
                        } else {
                            outRect.left = spacing / 2;
                            outRect.right = spacing / 2;
                        }
                    }
                    // Once a single-column first-row item has received its top gap, mSetTop stops
                    // this branch from giving one to any other item.
                    if (positionIndex < spanCount && (!mSetTop || positionIndex == 0)) {//是否是第一行 给第一行设置上间隔
                        if (includeTop
                                || parent.getChildPosition(view) != 0
                                && (spanCount <= 1
                                || parent.getChildPosition(view) / spanCount >= 1)
                        ) {
                            if (spanCount == 1) {
                                mSetTop = true;
                            }
                            outRect.top = spacing;
                        }
                    }

                    // Without includeBottom the last row gets no bottom gap: with 10 items and
                    // spanCount 3, totalRow is 4 and position 9 is in row 9 / 3 = 3, the last.
                    if (includeBottom || parent.getChildPosition(view) / spanCount < totalRow - 1) {
                        outRect.bottom = spacing;//item底部设置spacing高度
                    } else {
                        outRect.bottom = 0;
                    }
                } else {
                	/*
            		Column = 0
                    outRect.bottom = 40
                    outRect.left = (40 * 0) / 3 = 0,
                    outRect.right = 40 - (0 + 1) * 40 / 3 = 26.6,
                    Column = 1
                    outRect.left = (40 * 1) / 3 = 13.3,
                    outRect.right = 40 - (1 + 1) * 40 / 3 = 13.3,
                    Column = 2
                    outRect.left = (40 * 2) / 3 = 26.6,
                    outRect.right = 40 - (2 + 1) * 40 / 3 = 0,
            		*/
                    outRect.left = spacing * column / spanCount;
                    //item left 个数1 的时候 ，left和right一样。 个数2的时候left右 right左。依次分发
                    outRect.right = spacing - (column + 1) * spacing / spanCount;
                    // This mode sets no bottom offset, so rows are separated only by this top gap
                    // and the first row never gets one. In integer math the example above gives
                    // left/right 0/27, 13/14 and 26/0.
                    if (positionIndex >= spanCount && (includeTop || parent.getChildPosition(view) != 0)) {
                        outRect.top = spacing;
                    }
                }
            } else {
                // Neighbouring inner sides each take hSpacing, so items are 2 × hSpacing apart,
                // while a single column gets edgeSpacing on both sides.
                int left = column == 0 ? edgeSpacing : hSpacing;
                int right = column == spanCount - 1 ? edgeSpacing : hSpacing;
                outRect.left = left;
                outRect.right = right;
                //第一行的item设置上间隔vSpacing
                if (positionIndex < spanCount) {//是否是第一行 给第一行设置上间隔
                    outRect.top = vSpacing;
                }
                outRect.bottom = vSpacing;//item底部设置vSpacing高度
                //不包括上间距 把头部设置为0
                if (!includeTop &&
                        (parent.getChildPosition(view)
                                == 0
                                ||
                                spanCount > 1
                                        &&
                                        parent.getChildPosition(view)
                                                / spanCount < 1)

                ) {
                    outRect.top = 0;
                }
                //不包括下间距 把底部设置为0
                if (!includeBottom && parent.getChildPosition(view) / spanCount >= totalRow - 1) {//位置除以列数得到所在行
                    outRect.bottom = 0;
                }
            }

        }
    }

}
