/*
 * Shows a list of strings as rows that all use one layout, through SuperAdapter, writing each
 * string unchanged into its row's text view.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class WorkStudyExplainAdapter extends SuperAdapter<String> {
    public WorkStudyExplainAdapter(Context context, List<String> items) {
        super(context, items, R.layout.layout_work_study_explain_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        // The view is looked up by id within this row's holder on every bind, so the layout must
        // contain tvItem.
        TextView tvItem = holder.findViewById(R.id.tvItem);
        tvItem.setText(item);
    }
}
