/*
 * Renders each string item as a row that holds its own horizontal RecyclerView of type chips. The
 * string itself is not read. Each bind rebuilds the layout manager, the spacing decoration and a
 * HomeChooseTypeChildAdapter for the inner list.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HomeChooseTypeAdapter extends SuperAdapter<String> {
    public HomeChooseTypeAdapter(Context context, List<String> items) {
        super(context, items, R.layout.item_recycleview);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String bean) {
        RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        layout.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layout);
        // addItemDecoration appends to the list, and holders are recycled, so the previous
        // decoration is removed first. Without this, spacing would grow on every rebind.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 16), DensityUtil.dp2px(mContext, 8)));

        List<String> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add("");
        }
        // The child adapter is created with selection value 0, so any child whose id is 0 would
        // render as selected.
        HomeChooseTypeChildAdapter adapter = new HomeChooseTypeChildAdapter(mContext, null,0);
        recyclerView.setAdapter(adapter);

    }
}
