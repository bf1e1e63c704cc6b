/*
 * Binds each PaperBean to a child row with its title and a completion badge, and hides the divider
 * under the last row.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.DailyTaskTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class DailyTaskPaperAdapter extends SuperAdapter<DailyTaskTotalBean.PaperBean> {

    public DailyTaskPaperAdapter(Context context, List<DailyTaskTotalBean.PaperBean> items) {
        super(context, items, R.layout.layout_daily_task_paper_child_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, DailyTaskTotalBean.PaperBean item) {
        View view = holder.findViewById(R.id.viewLine);
        // The last row's divider is set INVISIBLE rather than GONE, so it keeps its height and the
        // row stays the same size as the others. Other rows show the divider again after
        // recycling.
        if(layoutPosition + 1 == getItemCount()){
            view.setVisibility(View.INVISIBLE);
        } else{
            view.setVisibility(View.VISIBLE);
        }
        ((TextView) holder.findViewById(R.id.tvTitle)).setText(item.title);
        TextView tvState = holder.findViewById(R.id.tvState);
        int backgroundRes = R.drawable.shape_daily_task_unfinish;
        String stateStr = "去完成";
        int colorId = R.color.white;
        // isover == 1 selects the finished background, label and colour. Any other value is shown
        // as still to do.
        if(item.isover == 1){
            backgroundRes = R.drawable.shape_daily_task_finished;
            stateStr = "已完成";
            colorId = R.color.color_eg_tab_default;
        }
        //是否完成
        tvState.setText(stateStr);
        tvState.setBackgroundResource(backgroundRes);
        tvState.setTextColor(mContext.getResources().getColor(colorId));
    }
}
