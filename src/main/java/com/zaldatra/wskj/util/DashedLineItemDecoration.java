/*
 * Spaces RecyclerView items horizontally and draws a colored dashed line between each pair of
 * neighbouring visible items. Every item gets mItemSpace on its left, and the last item also gets
 * it on its right. The lines are drawn beneath the items in onDraw, each colored from mColors by
 * the visible index of its left child.
 */
package com.zaldatra.wskj.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class DashedLineItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mDividerPaint;
    private Context mContext;
    private int mItemSpace,mDashedLineHeight;
    private int mRightSpace,mTopSpace;
    /**
     * Color resource ids, one per gap between visible children; entry i colors the line after the
     * i-th visible child, so the list needs at least one entry fewer than the number of visible
     * children.
     */
    private List<Integer> mColors;

    public DashedLineItemDecoration(Context context, int itemSpace, int rightSpace, int topSpace, int dashedLineHeight, List<Integer> colors) {
        mContext=context;
        mDividerPaint = new Paint();
        mDividerPaint.setStyle(Paint.Style.STROKE);
        float dash1 = 10;
        float dash2 = 8;
        mDividerPaint.setPathEffect(new DashPathEffect(new float[]{dash1, dash2}, 0));//10是实线长度，8是空白长度
        mDashedLineHeight=dashedLineHeight;
        mColors=colors;
        mItemSpace=itemSpace;
        mRightSpace=rightSpace;
        mTopSpace=topSpace;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemCount = parent.getAdapter().getItemCount();
        // Only the adapter's last position gets right spacing, so the row ends with the same gap
        // it starts with.
        if (parent.getChildAdapterPosition(view) == itemCount - 1) {
            outRect.left = mItemSpace;
            outRect.right = mItemSpace;
        }else {
            outRect.left = mItemSpace;
            outRect.right = 0;
        }

    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();

        View childA,childB;
        int right,left;
        int dashedLineHeight=mDashedLineHeight;
        // Example: childA at left 0 with width 100, childB at left 112 and mRightSpace 10 give a
        // line from x 90 to x 122, which reaches 10 pixels into each item.
        for (int i = 0; i < childCount - 1; i++) {
            childA=parent.getChildAt(i);
            childB=parent.getChildAt(i+1);
            right=childA.getLeft()+childA.getWidth()-mRightSpace;
            left=childB.getLeft()+mRightSpace;
            mDividerPaint.setColor(mContext.getResources().getColor(mColors.get(i)));
            Path path = new Path();
            // dashedLineHeight/2 is integer division, so a height of 5 moves the line down by 2,
            // not 2.5.
            float top = childA.getTop() + mTopSpace +dashedLineHeight/2;
            path.moveTo(right, top);
            path.lineTo(left, top);
            c.drawPath(path, mDividerPaint);
        }
    }

}
