package com.zaldatra.wskj.vocational_education.util;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 拖拽更换顺序
 */
public interface ItemTouchHelperAdapter {
    /**
     * 拖动换位
     * @param fromPosition 开始位置
     * @param toPosition 结束位置
     */
    void onItemMove(RecyclerView.ViewHolder viewHolder, int fromPosition, int toPosition);

    /**
     * 滑动删除
     */
    void onItemDismiss(RecyclerView.ViewHolder viewHolder);

    /**
     * 完成拖动
     */
    void onItemClear(RecyclerView.ViewHolder viewHolder);

    /**
     * 已选择
     */
    void onItemSelect(RecyclerView.ViewHolder viewHolder);
}
