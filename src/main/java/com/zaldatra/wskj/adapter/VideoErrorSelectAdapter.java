/*
 * Shows a list of error reasons, each with a tick mark, and keeps the chosen texts in mSelectList
 * in tap order. Each tap toggles membership; in single-select mode a new choice replaces the old
 * one. After each tap the listener hears whether anything is selected, and getSelectContent joins
 * the choices for the caller.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VideoErrorSelectAdapter extends SuperAdapter<String> {

    private VideoErrorSelectListener mListener;
    /**
     * Selection is kept by text, so rows with equal text are selected and cleared together.
     */
    private List<String> mSelectList;
    private boolean mIsSingleSelect;

    public VideoErrorSelectAdapter(Context context, List<String> items, VideoErrorSelectListener listener) {
        super(context, items, R.layout.layout_video_error_select_item);
        mSelectList = new ArrayList<>();
        mListener = listener;
    }

    public void setIsSingleSelect(boolean isSingleSelect) {
        mIsSingleSelect = isSingleSelect;
    }

    /**
     * Joins the choices with commas and trims the final one; for example, choices a and b give
     * "a,b". With no choices it returns null.
     */
    public String getSelectContent() {
        if (mSelectList.size() <= 0) return null;
        StringBuffer content = new StringBuffer();
        for (int i = 0; i < mSelectList.size(); i ++) {
            content.append(mSelectList.get(i)).append(",");
        }

        return content.substring(0, content.length() - 1);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final String item) {
        TextView textView = (TextView) holder.findViewById(R.id.tvError);
        textView.setText(item);

        ImageView select = (ImageView) holder.findViewById(R.id.imgState);
        if (mSelectList.contains(item)) {
            select.setImageResource(R.mipmap.icon_video_select);
        } else {
            select.setImageResource(R.mipmap.icon_video_unselect);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectList.contains(item)) {
                    mSelectList.remove(item);
                } else {
                    if (mIsSingleSelect) mSelectList.clear();
                    mSelectList.add(item);
                }

                if (mListener != null) {
                    int selectState = mSelectList.size() > 0 ? 1 : 0;
                    mListener.select(selectState);
                }

                // Single-select redraws every row because the previously ticked row must lose its
                // mark; multi-select redraws only the tapped row.
                if (mIsSingleSelect) {
                    notifyDataSetChanged();
                } else {
                    notifyItemChanged(layoutPosition);
                }
            }
        });
    }

    public interface VideoErrorSelectListener {
        // 1 when at least one item is selected, otherwise 0
        void select(int hasSelect);
    }
}
