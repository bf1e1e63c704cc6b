/*
 * Shows a list of tip strings, one per row, each set as the text of the row's single text view;
 * the report adapters use it for their tip lists.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQReportTipAdapter extends SuperAdapter<String> {
    public BQReportTipAdapter(Context context, List<String> items) {
        super(context, items, R.layout.layout_bq_report_item_child_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        TextView tvItem = holder.findViewById(R.id.tvItem);
        tvItem.setText(item);
    }
}
