/*
 * Lists GoodsBean products as a wide picture with a title, using bigimg cropped to the 16:9 type
 * and exam as the title, with a divider between rows.
 */
package com.zaldatra.wskj.function.liankao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.liankao.bean.LiankaoGoodsTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class LiankaoPurchaseListAdapter extends SuperAdapter<LiankaoGoodsTotalBean.GoodsBean> {

    public LiankaoPurchaseListAdapter(Context context, List<LiankaoGoodsTotalBean.GoodsBean> items) {
        super(context, items, R.layout.item_liankao_purchase_goods);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, LiankaoGoodsTotalBean.GoodsBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        // This list loads bigimg, while the goods list loads getImage() in square form, so the two
        // lists can show different pictures of the same product.
        ImageGlideUtil.setImageCenterCrop(mContext, imgIcon, item.bigimg, ImageGlideUtil.TYPE_16_9);

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.exam);

        View viweLine = holder.findViewById(R.id.viweLine);
        // Only the last row drops its divider line; every other row shows it.
        if (layoutPosition == getItemCount() - 1) {
            viweLine.setVisibility(View.GONE);
        } else {
            viweLine.setVisibility(View.VISIBLE);
        }
    }

}
