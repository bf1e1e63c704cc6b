/*
 * Shows a grid of function entries in one of two modes. When mIsSelect is set it holds chosen
 * functions; otherwise it holds functions that can be added. setIsEdit shows an overlay on each
 * cell, and tapping it calls the listener's delete or add with the item's appset_id. Outside edit
 * mode, the last cell of the chosen list becomes a large add icon whose tap calls addToEdit. The
 * drag callbacks swap entries in the backing list and shrink the cell while it is held.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.vocational_education.bean.VEModelBean;
import com.zaldatra.wskj.vocational_education.util.ItemTouchHelperAdapter;

import java.util.Collections;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VEHomeFunctionAdapter extends SuperAdapter<VEModelBean> implements ItemTouchHelperAdapter {

    private boolean mIsEdit = false;
    private boolean mIsSelect = false;//是否己选项
    private VEHomeFunctionListener mListener;
    private OnItemClickListener mItemClickListener;

    /**
     * Rebinding all rows lets every cell's overlay follow the new mode.
     */
    public void setIsEdit(boolean isEdit) {
        mIsEdit = isEdit;

        notifyDataSetChanged();
    }

    public VEHomeFunctionAdapter(Context context, List<VEModelBean> items
            , boolean isSelect, VEHomeFunctionListener listener) {
        super(context, items, R.layout.layout_ve_home_function_item);

        mIsSelect = isSelect;
        mListener = listener;
    }

    /**
     * A local reference is kept so the handler set in onBind on the last cell can pass plain
     * clicks on to it.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
        mItemClickListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final VEModelBean item) {
        ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);
        ImageView imgEdit = (ImageView) holder.findViewById(R.id.imgEdit);
        TextView tvName = (TextView) holder.findViewById(R.id.tvName);
        tvName.setText(item.title);
        if (!item.isAdd) {
            ImageGlideUtil.setImage(mContext, imgIcon, item.img);
        }

        if (mIsEdit) {
            imgEdit.setVisibility(View.VISIBLE);
            if (!mIsSelect) {
                imgEdit.setImageResource(R.mipmap.icon_ve_function_add);
            } else {
                imgEdit.setImageResource(R.mipmap.icon_ve_function_delete);
            }
        } else {
            imgEdit.setVisibility(View.GONE);
            // In select mode with 6 items, only position 5 becomes the add cell. Its icon is
            // swapped for the large add mipmap and drawn CENTER_INSIDE.
            if (layoutPosition == getItemCount() - 1 && mIsSelect) {
                imgEdit.setVisibility(View.GONE);
                imgIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imgIcon.setImageResource(R.mipmap.icon_ve_function_big_add);

                if (mListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read from the holder at click time, because drags
                            // can move the cell after it was bound. If the cell is no longer last,
                            // or editing is on, the click goes to the item click listener instead,
                            // as long as the position is not NO_POSITION.
                            int pos = holder.getLayoutPosition();
                            if (!mIsEdit && mIsSelect && pos == getItemCount() - 1) {
                                mListener.addToEdit();
                            } else if (mItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                                mItemClickListener.onItemClick(v, holder.getItemViewType(), pos);
                            }
                        }
                    });
                }
            }
        }

        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // In select mode the overlay deletes the item; otherwise it adds it. With no
                    // listener, a tap does nothing.
                    if (mIsSelect) {
                        mListener.delete(item.appset_id);
                    } else {
                        mListener.add(item.appset_id);
                    }
                }
            }
        });
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder holder, int fromPosition, int toPosition) {
        // Both positions must be below the item count, or the move is ignored. Collections.swap
        // exchanges just these two entries, so a move from 1 to 3 leaves the entry at 2 in place.
        if (fromPosition < getItemCount() && toPosition < getItemCount()) {
            Collections.swap(mData, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder holder) {
        // Shrinks the held cell to 80 percent; onItemClear brings it back to full scale.
        holder.itemView.setScaleX(0.8f);
        holder.itemView.setScaleY(0.8f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder holder) {
        holder.itemView.setScaleX(1.0f);
        holder.itemView.setScaleY(1.0f);
    }

    /**
     * Callbacks into the host: add and delete receive an appset_id, and addToEdit fires from the
     * add cell.
     */
    public interface VEHomeFunctionListener {

        void add(int id);

        void delete(int id);

        void addToEdit();
    }
}
