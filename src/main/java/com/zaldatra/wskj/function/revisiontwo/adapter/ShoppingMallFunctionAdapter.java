/*
 * Binds CategoryBean entries with a single layout, each shown as a square logo with its name. Taps
 * go to HomepageSkipUtils together with the homepage type given at construction, so the same
 * adapter can route clicks differently per type.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.revisiontwo.bean.CategoryBean;
import com.zaldatra.wskj.function.revisiontwo.enums.HomepageTypeEnum;
import com.zaldatra.wskj.function.revisiontwo.utils.HomepageSkipUtils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ShoppingMallFunctionAdapter extends SuperAdapter<CategoryBean> {

    /**
     * 商城型
     */
    private HomepageTypeEnum mTypeEnum;


    public ShoppingMallFunctionAdapter(Context context, List<CategoryBean> items, HomepageTypeEnum typeEnum) {
        super(context, items, R.layout.item_liankao_function_places);
        // The type is kept for the adapter's lifetime and passed unchanged to every click.
        this.mTypeEnum = typeEnum;
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, CategoryBean item) {

        ImageView imgIcon = viewHolder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImageCenterCrop(mContext, imgIcon, item.logo, ImageGlideUtil.TYPE_SQUARE);

        TextView tvTitle = viewHolder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.name);
        // Long names are cut to one line ending in an ellipsis.
        tvTitle.setMaxLines(1);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped CategoryBean and the stored type are all the skip helper receives to
                // decide where to go.
                HomepageSkipUtils.shoppingMallFunctionSkip(mContext, item, mTypeEnum);
            }
        });
    }
}
