/*
 * Shows a list of activation beans, one row per item, each inflated from the activation item
 * layout by the SuperAdapter base, with only the bean's title filled in.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.vocational_education.bean.VEActivationBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VEActivationAdapter extends SuperAdapter<VEActivationBean>{
    public VEActivationAdapter(Context context, List<VEActivationBean> items) {
        super(context, items, R.layout.layout_ve_activation_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, VEActivationBean item) {
        TextView tvTitle = holder.findViewById(R.id.tvTitle);

        // The title is set on every bind, so a recycled row never keeps an earlier item's text.
        tvTitle.setText(item.title);
    }
}
