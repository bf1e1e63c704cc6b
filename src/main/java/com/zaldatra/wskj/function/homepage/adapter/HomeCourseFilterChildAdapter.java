/*
 * Binds one filter option chip, styled as selected or unselected by hasSelectParam and given a
 * trailing price icon when isPrice is true.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.homepage.bean.child.FilterChildBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HomeCourseFilterChildAdapter extends SuperAdapter<FilterChildBean> {

    public HomeCourseFilterChildAdapter(Context context, List<FilterChildBean> items) {
        super(context, items, R.layout.item_home_choose_type_child);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, FilterChildBean item) {
        TextView textView = holder.findViewById(R.id.tvItem);
        int color;
        boolean select = item.hasSelectParam();
        if (select) {
            textView.setBackgroundResource(R.drawable.shape_home_choose_type_select);
            color = R.color.home_type_select;
        } else {
            textView.setBackground(null);
            color = R.color.title_tip;
        }

        // Both branches set the compound drawables explicitly, because recycled views would
        // otherwise keep a price icon from an earlier item.
        if (item.isPrice()) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_home_course_price_choose);
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        } else {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        textView.setTextColor(mContext.getResources().getColor(color));
        textView.setText(item.name);
    }
}
