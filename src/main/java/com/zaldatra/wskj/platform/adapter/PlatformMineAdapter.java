/*
 * Binds each PlatformMineBean to a menu row showing its icon, name, red-dot visibility and an
 * optional tip.
 */
package com.zaldatra.wskj.platform.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.platform.bean.PlatformMineBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class PlatformMineAdapter extends SuperAdapter<PlatformMineBean> {

    public PlatformMineAdapter(Context context, List<PlatformMineBean> items) {
        super(context, items, R.layout.layout_platform_mine_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, PlatformMineBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        imgIcon.setImageResource(item.icon);
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.text);
        TextView tvTip = holder.findViewById(R.id.tvTip);
        View viewRed = holder.findViewById(R.id.viewRed);
        // redVisible goes straight to setVisibility, so it must hold a View visibility constant
        // such as VISIBLE or GONE.
        viewRed.setVisibility(item.redVisible);
        // A null or empty tip hides tvTip; otherwise the text is set before the view is shown.
        if (TextUtils.isEmpty(item.tip)) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setText(item.tip);
            tvTip.setVisibility(View.VISIBLE);
        }
    }
}
