/*
 * Shows report type beans as a plain list, one row per bean.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionReportBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQReportTypeAdapter extends SuperAdapter<BQQuestionReportBean.BQReportBean> {

    public BQReportTypeAdapter(Context context, List<BQQuestionReportBean.BQReportBean> items) {
        super(context, items, R.layout.layout_bq_report_type_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BQQuestionReportBean.BQReportBean item) {
        TextView tvName = holder.findViewById(R.id.tvName);
        // Only the name field is shown, and no click handling is set on the rows.
        tvName.setText(item.name);
    }
}
