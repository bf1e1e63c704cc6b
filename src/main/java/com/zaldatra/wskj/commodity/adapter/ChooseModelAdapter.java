/*
 * Shows a list of strings, one per row, with a divider under every row except the last.
 */
package com.zaldatra.wskj.commodity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ChooseModelAdapter extends SuperAdapter<String> {


    public ChooseModelAdapter(Context context, List<String> items) {
        super(context, items, R.layout.item_choose_model);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        TextView tvItem = holder.findViewById(R.id.tvItem);
        tvItem.setText(item);
        View viewLine = holder.findViewById(R.id.viewLine);
        // INVISIBLE keeps the divider's space, so the last row is as tall as the others. The check
        // runs on every bind because rows are recycled.
        if (layoutPosition == (getItemCount() - 1)) {
            viewLine.setVisibility(View.INVISIBLE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
    }
}
