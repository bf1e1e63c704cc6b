/*
 * Binds each string of a popup selection list into the text view of its row, with no click
 * handling or state of its own.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VideoSeleListPopAdapter extends SuperAdapter<String> {

    public VideoSeleListPopAdapter(Context context, List<String> items) {
        super(context, items, R.layout.layout_video_select_list_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        TextView typeTV = (TextView) holder.findViewById(R.id.tvType);

        typeTV.setText(item);
    }
}
