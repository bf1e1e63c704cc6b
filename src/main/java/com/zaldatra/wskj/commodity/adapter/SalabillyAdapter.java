/*
 * Binds each set entry of a sales total to a row of layout_salabilly_item. Each row shows only the
 * entry's title and has no click handling.
 */
package com.zaldatra.wskj.commodity.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.bean.SalabillyTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class SalabillyAdapter extends SuperAdapter<SalabillyTotalBean.SetBean> {
    public SalabillyAdapter(Context context, List<SalabillyTotalBean.SetBean> items) {
        super(context, items, R.layout.layout_salabilly_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, SalabillyTotalBean.SetBean item) {
        TextView  tvTitle=holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);

    }
}
