/*
 * Shows review strings that collapse to two lines behind a toggle label when they are longer, and
 * expand or collapse again when that label is tapped.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VECourseAppraiseAdapter extends SuperAdapter<String> {
    public VECourseAppraiseAdapter(Context context, List<String> items) {
        super(context, items, R.layout.layout_ve_course_appraise_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        TextView tvContent = holder.findViewById(R.id.tvContent);
        TextView tvExpand = holder.findViewById(R.id.tvExpand);
        tvContent.setText(item);

        // The line count is read in a posted task because the TextView is not yet laid out during
        // bind, and before layout getLineCount returns 0.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                if (tvContent.getLineCount() > 2) {
                    tvExpand.setVisibility(View.VISIBLE);
                    tvContent.setMaxLines(2);
                    tvExpand.setText("查看详情");
                } else {
                    tvExpand.setVisibility(View.GONE);
                }
            }
        });

        tvExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle state lives in the label text itself, so the string compared here
                // must match the one set when collapsing.
                if ("查看详情".equals(tvExpand.getText().toString())) {
                    // A maximum of 100 lines stands for the expanded state; text longer than that
                    // stays cut off.
                    tvContent.setMaxLines(100);
                    tvExpand.setText("收起");
                } else {
                    tvContent.setMaxLines(2);
                    tvExpand.setText("查看详情");
                }
            }
        });
    }
}
