/*
 * Binds each tag entry of a shop detail to a row with an icon, a name and an info line, using one
 * item layout handed to SuperAdapter. A bottom view closes the list: it shows only on the last row
 * and is hidden on all the others.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.bean.BQShopDetailTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQGoodsDetailCourseServiceAdapter extends SuperAdapter<BQShopDetailTotalBean.BQShopDetailTagBean> {
    public BQGoodsDetailCourseServiceAdapter(Context context, List<BQShopDetailTotalBean.BQShopDetailTagBean> items) {
        super(context, items, R.layout.layout_bq_goods_detail_course_service_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int pos, BQShopDetailTotalBean.BQShopDetailTagBean item) {
        View viewBottom = holder.findViewById(R.id.viewBottom);
        // The check uses getItemCount() at bind time, so with three items only pos 2 shows
        // viewBottom. GONE rather than INVISIBLE lets the other rows collapse the space that view
        // would take.
        if (pos == getItemCount()-1){
            viewBottom.setVisibility(View.VISIBLE);
        }else {
            viewBottom.setVisibility(View.GONE);
        }

        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        // Placeholder and loading details are left to ImageGlideUtil.setDefaultImage.
        ImageGlideUtil.setDefaultImage(mContext, imgIcon, item.img);

        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.name);

        TextView tvInfo = holder.findViewById(R.id.tvInfo);
        tvInfo.setText(item.info);
    }
}
