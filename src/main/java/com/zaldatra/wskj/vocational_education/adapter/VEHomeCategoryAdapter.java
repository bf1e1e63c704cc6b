/*
 * Binds each home category model to a cell, loading its image through
 * ImageGlideUtil.setDefaultImage and showing its title as the label.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.vocational_education.bean.VEModelBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VEHomeCategoryAdapter extends SuperAdapter<VEModelBean> {

    public VEHomeCategoryAdapter(Context context, List<VEModelBean> items) {
        super(context, items, R.layout.layout_ve_home_category_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, VEModelBean item) {
        ImageView imgLabel = (ImageView) holder.findViewById(R.id.imgLabel);
        TextView tvLabel = (TextView) holder.findViewById(R.id.tvLabel);

        // Image and title are set on every bind, so recycled cells always show the current item.
        ImageGlideUtil.setDefaultImage(mContext, imgLabel, item.img);
        tvLabel.setText(item.title);
    }
}
