/*
 * Binds rows of a nested catalogue list using only each row's position: the top line shows on the
 * first row alone, the bottom line on every row but the last.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.view.View;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQAudtionCourseCataAdapter extends SuperAdapter<String> {

    public BQAudtionCourseCataAdapter(Context context, List<String> items) {
        super(context, items, R.layout.layout_bq_audtion_course_cata_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        View topLine = (View) holder.findViewById(R.id.viewLineTop);
        View bottomLine = (View) holder.findViewById(R.id.viewLineBottom);
        if (layoutPosition == 0) {
            topLine.setVisibility(View.VISIBLE);
        } else {
            topLine.setVisibility(View.GONE);
        }
        // With six rows, bottom lines show on positions 0 to 4 and are hidden on 5; a one-row list
        // shows its top line and no bottom line.
        if (layoutPosition == getItemCount() - 1) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
    }
}
