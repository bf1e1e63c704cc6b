/*
 * Supplies one row per string in the list, each inflated from the schedule item layout by the
 * SuperAdapter base.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VECheckScheduleAdapter extends SuperAdapter<String> {
    public VECheckScheduleAdapter(Context context, List<String> items) {
        super(context, items, R.layout.layout_ve_check_schedule_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
    }
}
