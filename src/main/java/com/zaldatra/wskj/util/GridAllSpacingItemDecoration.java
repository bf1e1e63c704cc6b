/*
 * Gives each cell of a spanCount-column grid its margins from its adapter position and the item
 * count alone: edgeSpacing on the outer sides, topSpacing and bottomSpacing above the first and
 * below the last row, and half of vSpacing between columns and half of hSpacing between rows on
 * each neighbouring side.
 */
package com.zaldatra.wskj.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridAllSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount; //横向item的个数
    private int edgeSpacing; //左右边缘的间隔
    private int topSpacing;
    private int bottomSpacing;
    private int vSpacing;
    private int hSpacing; //横向item的间隔

    public GridAllSpacingItemDecoration(int spanCount,int edgeSpacing,int topSpacing,int bottomSpacing,int vSpacing,int hSpacing) {
        this.spanCount = spanCount;
        this.edgeSpacing = edgeSpacing;
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
        this.vSpacing = vSpacing;
        this.hSpacing = hSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position is 1-based here, so pos % spanCount is 1 for the first column and 0 for the
        // last: with spanCount 3, positions 0, 1, 2 give columns 1, 2, 0.
        int pos = parent.getChildAdapterPosition(view) + 1; //获取view的位置

        int column = pos % spanCount; //pos对spanCount取余数，确定是第几列
        if(column == 1){ //第一列
            outRect.left = edgeSpacing;
            outRect.right = vSpacing/2;
        }else if(column == 0 ){ //最后一列(1 % 不等0)
            outRect.left = vSpacing/2;
            outRect.right = edgeSpacing;
        }else{
            outRect.left = vSpacing/2;
            outRect.right = vSpacing/2;
        }


        // With spanCount 3 and 7 items, totalRow is 7 / 3 = 2 plus 1 for the remainder, and
        // position 6 lands in row 3, the last.
        int row = (pos - 1) / spanCount + 1; //从1开始的行号
        int totalRow = state.getItemCount()/spanCount ;
        if(state.getItemCount()% spanCount>0){
            totalRow  = totalRow+1;
        }
        // A single row gets both outer margins. Rows between the first and last get half the
        // inner gap on each side.
        if(1==totalRow){
            outRect.top = topSpacing;
            outRect.bottom = bottomSpacing;
        }
        else if(row==1){
            outRect.top = topSpacing;
            outRect.bottom = hSpacing/2;
        } else if(row == totalRow){
            outRect.top = hSpacing/2;
            outRect.bottom = bottomSpacing;
        } else {
            outRect.top = hSpacing/2;
            outRect.bottom = hSpacing/2;
        }

    }
}
