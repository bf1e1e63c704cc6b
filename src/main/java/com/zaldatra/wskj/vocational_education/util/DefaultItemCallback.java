/*
 * Lets users reorder the function list by long-press dragging in any of four directions, with
 * swiping kept off. ItemTouchHelper asks this callback what may move, and the callback passes each
 * move, selection and release on to VEHomeFunctionAdapter, which owns the data. The item flagged
 * isAdd stays pinned.
 */
package com.zaldatra.wskj.vocational_education.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.vocational_education.adapter.VEHomeFunctionAdapter;

/**
 * 功能列表拖拽换位（长按拖动，不支持滑动删除）
 */
public class DefaultItemCallback extends ItemTouchHelper.Callback {

    private VEHomeFunctionAdapter mAdapter;

    public DefaultItemCallback(VEHomeFunctionAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * 末尾的“添加”项（isAdd）不能拖动，其他项也不能换到它的位置
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // With no movement flags, ItemTouchHelper never starts a drag on the add item.
        if (isAddItem(viewHolder)) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Returning false leaves the dragged item where it is, so nothing can be dropped onto the
        // add item's slot.
        if (isAddItem(target)) {
            return false;
        }
        mAdapter.onItemMove(viewHolder, viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The action state turns IDLE with a null holder when a drag ends, so onItemSelect fires
        // only when a drag begins.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
            mAdapter.onItemSelect(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs after the base class resets the dragged view, once the drop or cancel is done.
        mAdapter.onItemClear(viewHolder);
    }

    private boolean isAddItem(RecyclerView.ViewHolder holder) {
        // getAdapterPosition returns -1 while an update is pending; the range check then treats
        // that holder as an ordinary item.
        int position = holder.getAdapterPosition();
        return position >= 0 && position < mAdapter.getItemCount() && mAdapter.getItem(position).isAdd;
    }
}
