/*
 * Binds third-level rows, the knowledge points under one sub-chapter, showing each name and its
 * done/total counter. Divider views are hidden on the final row only when the owning sub-chapter
 * is itself the last row of its own list. Click handling is attached by the second-level adapter
 * that creates this one.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQTestPointKMBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 刷题 - 考点练习 - 三级适配器
 */
public class BQTestPointPracticeThreeAdapter extends SuperAdapter<BQTestPointKMBean> {

    /**
     * Fixed at construction; BQTestPointPracticeTwoAdapter passes true when the owning sub-chapter
     * sits at the end of its list.
     */
    private boolean mLastChild = false;

    public BQTestPointPracticeThreeAdapter(Context context, List<BQTestPointKMBean> items, boolean last_child) {
        super(context, items, R.layout.layout_bq_test_point_practice_three_item);
        mLastChild = last_child;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BQTestPointKMBean item) {
        View viewBottom = holder.findViewById(R.id.viewBottom);
        View viewBottomLine = holder.findViewById(R.id.viewBLine);
        if (mLastChild) {
            // With three items and mLastChild true, positions 0 and 1 keep their dividers and
            // position 2 hides them.
            if (layoutPosition == getItemCount() - 1) {
                viewBottom.setVisibility(View.GONE);
                viewBottomLine.setVisibility(View.GONE);
            } else {
                viewBottom.setVisibility(View.VISIBLE);
                viewBottomLine.setVisibility(View.VISIBLE);
            }
        } else {
            viewBottom.setVisibility(View.VISIBLE);
            viewBottomLine.setVisibility(View.VISIBLE);
        }

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        TextView tvNum = holder.findViewById(R.id.tvNum);

        tvTitle.setText(item.chapterkm_name);
        // Same counter format as the other levels: colored markup only when user_counts is above
        // zero.
        if (item.user_counts > 0) {
            tvNum.setText(Html.fromHtml("<font color='#0FC29A'>" + item.user_counts + "题/</font>" + item.total_counts + "题"));
        } else {
            tvNum.setText(item.user_counts + "题/" + item.total_counts + "题");
        }
    }
}
