/*
 * Shows poster images in a list where the selected item is drawn enlarged and the others at normal
 * size. The selection lives in mSelectPos. A click moves it, asks the adapter to rebind the old
 * and new positions so onBind animates each to its new scale, then reports the new position to the
 * listener given at construction. replaceData resets the selection to the first item.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.ExclusivePosterBean;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ExclusivePosterAdapter extends SuperAdapter<ExclusivePosterBean.ActiveBean> {
    /**
     * Index of the enlarged item. It starts at 0, so the first poster is selected before any
     * click.
     */
    private int mSelectPos = 0;

    private ExclusivePistersSelectListener mExclusivePistersSelectListener;

    public ExclusivePosterAdapter(Context context, List<ExclusivePosterBean.ActiveBean> list, ExclusivePistersSelectListener listener) {
        super(context, list, R.layout.layout_exclusive_posters_image_item);
        this.mExclusivePistersSelectListener = listener;
    }


    public void replaceData(List<ExclusivePosterBean.ActiveBean> list) {
        // The selection is reset before the list is replaced, so the new list opens with its first
        // poster selected.
        mSelectPos = 0;
        replaceAll(list);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final ExclusivePosterBean.ActiveBean item) {
        final ImageView imgItem = holder.findViewById(R.id.imgItem);
        ImageGlideUtil.setDefaultImage(mContext, imgItem, item.bgimg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // layoutPosition is the position captured when this row was bound. Clicking the
                // poster that is already selected returns early, so the listener only hears about
                // real changes.
                if (mSelectPos == layoutPosition) {
                    return;
                }
                int old = mSelectPos;
                mSelectPos = layoutPosition;
                // Both positions are rebound: the old one shrinks back to 1.0 and the new one
                // grows to 1.2 in onBind.
                notifyItemChanged(old);
                notifyItemChanged(mSelectPos);
                mExclusivePistersSelectListener.select(layoutPosition);
            }
        });

        // This runs on every bind, so a recycled view always gets the scale of the position it now
        // shows.
        if (mSelectPos == layoutPosition) {
            scaleUp(imgItem);
        } else {
            scaleDown(imgItem);
        }
    }

    /**
     * 放大
     */
    private void scaleUp(View view) {
        ViewCompat.animate(view).setDuration(200).scaleX(1.2f).scaleY(1.2f).start();
    }

    /**
     * 缩小
     */
    private void scaleDown(View view) {
        ViewCompat.animate(view).setDuration(200).scaleX(1.0f).scaleY(1.0f).start();
    }

    public interface ExclusivePistersSelectListener {
        void select(int pos);
    }
}
