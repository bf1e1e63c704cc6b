/*
 * Shows each string of a list, such as video definitions, as one text row of the definition item
 * layout. It sets no click listeners and keeps no selection state.
 */
package com.zaldatra.wskj.cloud_course.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 视频清晰度
 */
public class CCVideoDefinitionAdapter extends SuperAdapter<String> {
    public CCVideoDefinitionAdapter(Context context, List<String> items) {
        super(context, items, R.layout.layout_cc_video_definition_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        TextView tvItem = holder.findViewById(R.id.tvItem);
        tvItem.setText(item);
    }
}
