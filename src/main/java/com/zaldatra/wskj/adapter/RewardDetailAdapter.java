/*
 * Fills each reward-detail row with the child's title, creation time and amount text, all shown as
 * given.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.RecommendDetailBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class RewardDetailAdapter extends SuperAdapter<RecommendDetailBean.ChildBean> {

    public RewardDetailAdapter(Context context, List<RecommendDetailBean.ChildBean> items) {
        // Every row inflates the same layout, so there is a single view type.
        super(context, items, R.layout.layout_reward_detail_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, RecommendDetailBean.ChildBean item) {
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.title);

        TextView tvTime = holder.findViewById(R.id.tvTime);
        tvTime.setText(item.createtime);

        TextView tvPrice = holder.findViewById(R.id.tvPrice);
        // amount_info is a ready-made string; no number or currency formatting is done here.
        tvPrice.setText(item.amount_info);
    }
}
