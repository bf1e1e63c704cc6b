/*
 * Lists history mock papers, one row per BQHistoryMockBean, showing its paper title and an icon
 * picked by its isfree flag.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQHistoryMockBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQExaminationListAdapter extends SuperAdapter<BQHistoryMockBean> {

    public BQExaminationListAdapter(Context context, List<BQHistoryMockBean> items) {
        super(context, items, R.layout.layout_bq_examination_list_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BQHistoryMockBean item) {
        View viewLine=holder.findViewById(R.id.viewLine);
        // The divider under each row is hidden on the last row only, so the list does not end in a
        // line.
        if(layoutPosition==getItemCount()-1)
            viewLine.setVisibility(View.GONE);
        else
            viewLine.setVisibility(View.VISIBLE);
        TextView tvTitle=(TextView)holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.paper);

        ImageView imgState=(ImageView)holder.findViewById(R.id.imgState);
        // isfree equal to 1 shows the make icon; any other value shows the pay icon.
        if(item.isfree==1)
            imgState.setImageResource(R.mipmap.icon_bq_test_point_make);
        else
            imgState.setImageResource(R.mipmap.icon_bq_test_point_pay);
    }
}
