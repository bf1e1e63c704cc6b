/*
 * Shows purchased-course rows whose string item is never bound to a view; the only per-row change
 * is hiding the separator line under the last row.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.view.View;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VEMyPurchasedCourseAdapter extends SuperAdapter<String> {

    public VEMyPurchasedCourseAdapter(Context context, List<String> items) {
        super(context, items, R.layout.layout_ve_purchased_course_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        View viewLine = (View) holder.findViewById(R.id.viewLine);
        // For example, with 4 items, only position 3 hides the line.
        if (getItemCount() - 1 == layoutPosition) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
    }
}
