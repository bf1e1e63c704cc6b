/*
 * Binds a list of strings to rows of the download-hint layout, putting each string into that row's
 * tvItem view.
 */
package com.zaldatra.wskj.util.updateapp;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HintAdapter extends SuperAdapter<String> {
    public HintAdapter(Context context, List<String> items) {
        super(context, items, R.layout.layout_ve_app_download_hint_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        // The cast requires tvItem in that row layout to be a TextView.
        TextView tvItem = (TextView) holder.findViewById(R.id.tvItem);
        tvItem.setText(item);
    }
}
