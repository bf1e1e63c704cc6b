/*
 * Shows a list of collapsible rows, each with a header, a state label and a nested vertical list
 * of catalogue rows drawn by BQAudtionCourseCataAdapter. Whether a row is open lives in
 * mExpandMap, keyed by layout position. onBind reads that map to set the label, the arrow and the
 * nested list's visibility. A header click flips the flag and updates the row in place, without
 * asking the adapter to rebind.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQAudtionCourseAdapter extends SuperAdapter<String> {
    /**
     * Open state per layout position; a missing key or false means closed, so every row starts
     * closed.
     */
    private Map<Integer, Boolean> mExpandMap = new HashMap<>();

    public BQAudtionCourseAdapter(Context context, List<String> items) {
        super(context, items, R.layout.layout_bq_audtion_course_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        RelativeLayout rlCate = (RelativeLayout) holder.findViewById(R.id.rlcata);
        TextView tvState = (TextView) holder.findViewById(R.id.tvState);
        // The label, arrow and nested list's visibility all follow the stored state.
        updateExpandState(tvState, layoutPosition);
        RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
        // Reapplied on every bind so a recycled holder does not keep the visibility of the row it
        // showed before.
        recyclerView.setVisibility(mExpandMap.containsKey(layoutPosition) && mExpandMap.get(layoutPosition)
                ? View.VISIBLE : View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        rlCate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured is the one from this bind; the map, nested list and label
                // are all changed directly, so the row updates without notifyItemChanged.
                if (mExpandMap.containsKey(layoutPosition) && mExpandMap.get(layoutPosition)) {
                    recyclerView.setVisibility(View.GONE);
                    mExpandMap.put(layoutPosition, false);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    mExpandMap.put(layoutPosition, true);
                }
                updateExpandState(tvState, layoutPosition);
            }
        });

        // The nested list always gets six empty strings; BQAudtionCourseCataAdapter reads only
        // position and count, so this gives six catalogue rows.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            list.add("");
        }
        recyclerView.setAdapter(new BQAudtionCourseCataAdapter(mContext, list));
    }

    private void updateExpandState(TextView tvState, Integer layoutPosition) {
        int imgRes = 0;
        String content = "";
        // Open rows get the up arrow and the first label, closed or never-touched positions the
        // down arrow and the other label.
        if (mExpandMap.containsKey(layoutPosition) && mExpandMap.get(layoutPosition)) {
            imgRes = R.mipmap.icon_bq_arrow_up;
            content = "收起";
        } else {
            imgRes = R.mipmap.icon_bq_arrow_down;
            content = "展开";
        }
        tvState.setText(content);
        Drawable drawable = mContext.getResources().getDrawable(imgRes);
        // The arrow goes in the end slot after the text, sized to the drawable's own bounds.
        tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }
}
