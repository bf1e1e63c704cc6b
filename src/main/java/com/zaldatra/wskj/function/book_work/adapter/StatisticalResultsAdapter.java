/*
 * A read-only adapter with one row per StatisticsBean, showing name, student code, task count and
 * completion in item_statistical_results, with no click handling. It shows the same fields as
 * ListProofreadingAdapter without that adapter's tap callbacks.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.StatisticsResultTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 统计结果adapter
 */
public class StatisticalResultsAdapter extends SuperAdapter<StatisticsResultTotalBean.StatisticsBean> {
    public StatisticalResultsAdapter(Context context, List<StatisticsResultTotalBean.StatisticsBean> items) {
        super(context, items, R.layout.item_statistical_results);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, StatisticsResultTotalBean.StatisticsBean item) {
        // Every field is written on every bind, so a recycled row does not keep the previous
        // student's values.
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.name);

        TextView tvNum = holder.findViewById(R.id.tvNum);
        tvNum.setText(item.studentcode);
        TextView tvSubmitNum = holder.findViewById(R.id.tvSubmitNum);
        tvSubmitNum.setText(item.taskcount);
        TextView tvCompletion = holder.findViewById(R.id.tvCompletion);
        tvCompletion.setText(item.complete);
    }
}
