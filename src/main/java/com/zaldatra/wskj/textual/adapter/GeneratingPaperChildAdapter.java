/*
 * Lists each rule as its title followed by "：" and its count, with the bottom line hidden on the
 * last row.
 */
package com.zaldatra.wskj.textual.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQHistoryExamTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class GeneratingPaperChildAdapter extends SuperAdapter<BQHistoryExamTotalBean.RuleBean> {
    public GeneratingPaperChildAdapter(Context context, List<BQHistoryExamTotalBean.RuleBean> items) {
        super(context, items, R.layout.layout_generating_paper_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BQHistoryExamTotalBean.RuleBean item) {
        ((TextView) holder.findViewById(R.id.tvType)).setText(item.getTitle() + "：");
        ((TextView) holder.findViewById(R.id.tvNum)).setText(item.counts + "");
        View viewBottomLine = holder.findViewById(R.id.viewBottomLine);
        // Both branches set visibility because rows are recycled; with three rules, only position
        // 2 loses its line.
        if (layoutPosition == getItemCount() - 1) {
            viewBottomLine.setVisibility(View.GONE);
        } else {
            viewBottomLine.setVisibility(View.VISIBLE);
        }
    }
}
