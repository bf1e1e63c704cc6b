/*
 * Renders the child items of one point as a list of titles, showing a bottom divider under every
 * row except the last.
 */
package com.zaldatra.wskj.studygarden.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.studygarden.bean.SGPointBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class SGChoosePointChildAdapter extends SuperAdapter<SGPointBean.SGPointChildBean> {

    public SGChoosePointChildAdapter(Context context, List<SGPointBean.SGPointChildBean> items) {
        super(context, items, R.layout.layout_sg_choose_point_child_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, SGPointBean.SGPointChildBean item) {
        View viewBottom = holder.findViewById(R.id.viewBottom);
        // Compared against the current item count, so with 4 children only position 3 hides the
        // divider. Both branches set visibility so that recycled holders are corrected.
        if (layoutPosition == getItemCount() - 1) {
            viewBottom.setVisibility(View.GONE);
        } else {
            viewBottom.setVisibility(View.VISIBLE);
        }

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.kskmsub_name);
    }
}
