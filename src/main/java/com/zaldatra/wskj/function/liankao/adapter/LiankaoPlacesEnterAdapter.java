/*
 * Shows one entry per ProvinceBean, loading its img through the default-image helper in the square
 * style and using its province field as the title.
 */
package com.zaldatra.wskj.function.liankao.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.revisiontwo.bean.ProvinceBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class LiankaoPlacesEnterAdapter extends SuperAdapter<ProvinceBean> {

    /**
     * Rows use the item_liankao_places_enter layout, and the adapter keeps no state beyond its
     * items.
     */
    public LiankaoPlacesEnterAdapter(Context context, List<ProvinceBean> items) {
        super(context, items, R.layout.item_liankao_places_enter);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ProvinceBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImageDefault(mContext, imgIcon, item.img, ImageGlideUtil.TYPE_SQUARE);

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.province);
    }

}
