/*
 * Shows each error-report type string with a selected or unselected icon and toggles it on tap.
 * Selections are kept as strings in mSelectList in tap order, and getSelectItems joins them into
 * one comma-separated string.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 刷题 - 视频 - 纠错 - 纠错类型适配器
 */
public class BQVideoErrorReportTypeAdapter extends SuperAdapter<String> {

    /**
     * Holds selected values rather than positions, so equal strings in items toggle together.
     */
    private List<String> mSelectList = new ArrayList<>();

    public BQVideoErrorReportTypeAdapter(Context context, List<String> items) {
        super(context, items, R.layout.layout_bq_video_error_type_item);
    }

    /**
     * Returns null when nothing is selected; e.g. selecting "A" then "B" yields "A,B".
     */
    public String getSelectItems() {
        if (mSelectList.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (String s : mSelectList) {
                buffer.append(s + ",");
            }
            // Cuts the trailing comma left by the loop.
            return buffer.substring(0, buffer.length() - 1);
        }

        return null;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        TextView tvType = holder.findViewById(R.id.tvType);
        tvType.setText(item);
        ImageView imgState = holder.findViewById(R.id.imgState);
        if (mSelectList.contains(item)) {
            imgState.setImageResource(R.mipmap.icon_bq_video_error_select);
        } else {
            imgState.setImageResource(R.mipmap.icon_bq_video_error_unselect);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove here is the List.remove(Object) overload, so it matches by equals.
                if (mSelectList.contains(item)) {
                    mSelectList.remove(item);
                } else {
                    mSelectList.add(item);
                }
                // Only the tapped row is rebound to swap its icon; layoutPosition is the one
                // captured at bind time.
                notifyItemChanged(layoutPosition);
            }
        });
    }
}
