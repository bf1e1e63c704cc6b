/*
 * Binds one row per string in the list; each row loads the same fixed remote image into imgIcon,
 * center-cropped in the square style, whatever the item string is.
 */
package com.zaldatra.wskj.function.liankao.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 功能区场景
 */
public class LiankaoFunctionPlacesAdapter extends SuperAdapter<String> {

    public LiankaoFunctionPlacesAdapter(Context context, List<String> items) {
        super(context, items, R.layout.item_liankao_function_places);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        // The address is a constant, so every row shows an identical picture.
        ImageGlideUtil.setImageCenterCrop(mContext, imgIcon, "https://img0.baidu.com/it/u=478761860,2663823274&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=500", ImageGlideUtil.TYPE_SQUARE);

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
    }

}
