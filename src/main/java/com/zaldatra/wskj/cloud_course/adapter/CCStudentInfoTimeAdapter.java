/*
 * Shows expandable rows where at most one row at a time reveals a nested list of three child rows.
 * Tapping a row opens it and closes any other row, and tapping the open row closes it. The
 * percentage text is fixed markup, and the row string is not read.
 */
package com.zaldatra.wskj.cloud_course.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CCStudentInfoTimeAdapter extends SuperAdapter<String> {

    /**
     * Position of the expanded row, or -1 when no row is expanded; it is the only state carried
     * between binds.
     */
    private int mSelectPos = -1;

    public CCStudentInfoTimeAdapter(Context context, List<String> items) {
        super(context, items, R.layout.layout_cc_open_course_student_info_time_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        TextView tvName = holder.findViewById(R.id.tvName);
        TextView tvPercent = holder.findViewById(R.id.tvPercent);
        // Html.fromHtml renders the font tag, so only the percentage is coloured.
        tvPercent.setText(Html.fromHtml("已学习 " + "<font color='#0F62EB'>40%</font>"));

        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Visibility is worked out again on each bind from mSelectPos, which is why the click
        // handler rebinds every row.
        recyclerView.setVisibility(layoutPosition == mSelectPos ? View.VISIBLE : View.GONE);

        // The nested list always gets three empty strings, so each expanded row shows three child
        // rows.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            list.add("");
        }

        recyclerView.setAdapter(new CCStudentInfoTimeChildAdapter(mContext, list));
        // layoutPosition is captured at bind time. For example, with row 2 open, tapping row 4
        // sets mSelectPos to 4, and the full rebind hides row 2's list. Tapping row 4 again sets
        // it back to -1.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutPosition == mSelectPos) {
                    mSelectPos = -1;
                } else {
                    mSelectPos = layoutPosition;
                }
                // A full refresh is needed because the row that was open before must collapse too,
                // not only the tapped row.
                notifyDataSetChanged();
            }
        });
    }
}
