/*
 * List adapter that inflates item_home_choose_type_child for every String in the list it is given,
 * and in onBind looks up that row's tvItem view from the holder.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 课程类型下的class adapter
 */

public class HomeCourseTypeAdapter extends SuperAdapter<String> {

    public HomeCourseTypeAdapter(Context context, List<String> items) {
        super(context, items, R.layout.item_home_choose_type_child);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        TextView tvItem = holder.findViewById(R.id.tvItem);
    }
}
