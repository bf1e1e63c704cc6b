/*
 * Binds each string entry to the course layout; the string itself is not read. Every row gets the
 * same fixed price text, and the icon and name keep whatever the layout defines.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HomepageGoodsCourseAdapter extends SuperAdapter<String> {
    public HomepageGoodsCourseAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.item_revisiontwo_goods_course);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        ImageView imgIcon=holder.findViewById(R.id.imgIcon);
        TextView tvName=holder.findViewById(R.id.tvName);

        TextView tvPrice=holder.findViewById(R.id.tvPrice);
        tvPrice.setText("￥888");

    }
}
