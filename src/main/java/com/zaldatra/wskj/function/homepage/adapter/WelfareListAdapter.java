/*
 * Lists welfare gift packs. Each row shows a title, the pack description, an expiry line and a
 * receive badge. user_receive chooses between a grey "received" style and an orange "available"
 * style for the date colour, top background and badge icon.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.homepage.bean.WelfareTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class WelfareListAdapter extends SuperAdapter<WelfareTotalBean.WelfareBean> {

    public WelfareListAdapter(Context context, List<WelfareTotalBean.WelfareBean> items) {
        super(context, items, R.layout.item_welfare_list);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, WelfareTotalBean.WelfareBean item) {
        LinearLayout llTop = (LinearLayout) holder.findViewById(R.id.llTop);
        TextView tvName = (TextView) holder.findViewById(R.id.tvName);
        tvName.setText(item.getActiveTitle());
        TextView tvInfo = (TextView) holder.findViewById(R.id.tvInfo);
        // The description and the expiry date are each shown after a fixed Chinese label.
        tvInfo.setText("礼包说明：" + item.getActiveDetail());
        ImageView imgReceive=(ImageView)holder.findViewById(R.id.imgReceive);
        TextView tvDate = (TextView) holder.findViewById(R.id.tvDate);
        tvDate.setText("有效期至"+item.enddate);

        int bgRes;
        int imgRes;
        int tvColor;
        // Only a value of exactly 1 counts as received. Any other value, including 0, gets the
        // orange available style.
        if (item.user_receive==1) {
            bgRes = R.drawable.shape_welfare_unenable_bg;
            imgRes = R.mipmap.icon_welfare_enabled;
            tvColor=Color.parseColor("#999999");
        } else {
            bgRes = R.drawable.shape_welfare_enable_bg;
            imgRes = R.mipmap.icon_welfare_enable;
            tvColor=Color.parseColor("#FE834F");
        }
        // Colour, background and icon are set on every bind, so a recycled row never keeps the
        // previous item's style.
        tvDate.setTextColor(tvColor);
        llTop.setBackgroundResource(bgRes);
        imgReceive.setImageResource(imgRes);
    }
}
