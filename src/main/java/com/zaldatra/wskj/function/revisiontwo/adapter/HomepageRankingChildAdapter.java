/*
 * Binds one entry inside a ranking card: a 16:9 oblong image, a title, a price and an optional
 * study count. No click handling is set here; the parent HomepageRankingAdapter attaches the item
 * click listener.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HomepageRankingChildAdapter extends SuperAdapter<HomeDataChildBean> {

    public HomepageRankingChildAdapter(Context context, List<HomeDataChildBean> items) {
        super(context, items, R.layout.item_revisiontwo_homepage_ranking_child);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeDataChildBean item) {
        ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImageCenterCrop(mContext, imgIcon, item.getItemOblongImage(), ImageGlideUtil.TYPE_16_9);

        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.getItemTitle());

        TextView tvPriceUnit = (TextView) holder.findViewById(R.id.tvPriceUnit);
        TextView tvPrice = (TextView) holder.findViewById(R.id.tvPrice);
        // A price that parses to 0 is shown as "免费" with the unit hidden. For example, "0" or
        // "0.00" both show "免费", while "19.9" shows the unit and 19.9.
        String price = item.getNowPrice();
        int visibility;
        if (DataConversionUtil.parseFloat(price) == 0) {
            visibility = View.GONE;
            price = "免费";
        } else {
            visibility = View.VISIBLE;
        }
        tvPrice.setText(price);
        // Both branches set the unit's visibility, so a reused row does not keep the state from a
        // different price.
        tvPriceUnit.setVisibility(visibility);

        TextView tvStudyNum = (TextView) holder.findViewById(R.id.tvStudyNum);
        String studyNum = item.getSalesCounts();
        // Uses the sales count as the study count; when it is empty, the "人在学" line is removed
        // entirely.
        if (!TextUtils.isEmpty(studyNum)) {
            tvStudyNum.setText(studyNum + "人在学");
            tvStudyNum.setVisibility(View.VISIBLE);
        } else {
            tvStudyNum.setVisibility(View.GONE);
        }
    }
}
