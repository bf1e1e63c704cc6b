/*
 * Shows a list of plain strings, one per row, each set as the text of a single TextView with no
 * further formatting.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VEHomeTypeTextAdapter extends SuperAdapter<String> {

    public VEHomeTypeTextAdapter(Context context, List<String> items) {
        super(context, items, R.layout.layout_ve_home_type_text_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        // The string is passed straight to setText on each bind, so recycled rows always show the
        // current item.
        TextView tvItem = (TextView) holder.findViewById(R.id.tvItem);
        tvItem.setText(item);
    }
}
