/*
 * Binds each string of a plain list to the shared choice-row layout, setting the string unchanged
 * as the row's tvItem text.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class AskChooseAdapter extends SuperAdapter<String> {

    public AskChooseAdapter(Context context, List<String> data) {
        super(context, data, R.layout.layout_ask_choose_item);
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {

        TextView tvItem = (TextView) holder.findViewById(R.id.tvItem);
        tvItem.setText(item);

    }
}
