/*
 * Binds review JudgeBean items into rows showing a circular avatar from item.logo, the user name,
 * the update time exactly as received, a star rating and the review text. No click handling is
 * attached, so the rows are display-only.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.revisiontwo.bean.CoursesGoodsTotalBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.view.StarBar;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 课程品牌商品的评论列表
 */
public class GoodsEvaluateAdapter extends SuperAdapter<CoursesGoodsTotalBean.JudgeBean> {

    public GoodsEvaluateAdapter(Context context, List<CoursesGoodsTotalBean.JudgeBean> items) {
        super(context, items, R.layout.item_revisiontwo_goods_evaluate);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CoursesGoodsTotalBean.JudgeBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setCircleImage(mContext,imgIcon,item.logo);
        ImageGlideUtil.setCircleImage(mContext, imgIcon, item.logo);
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.user);
        TextView tvTime = holder.findViewById(R.id.tvTime);
        // updatetime is shown unformatted, as the raw string from the bean.
        tvTime.setText(item.updatetime);
        StarBar mStarBar = holder.findViewById(R.id.starBar);
        // stars is a string parsed by DataConversionUtil.parseFloat. For example, "4.5" passes
        // 4.5f to StarBar.setStarMark.
        mStarBar.setStarMark(DataConversionUtil.parseFloat(item.stars));
        TextView tvContent = holder.findViewById(R.id.tvContent);
        tvContent.setText(item.info);
    }
}
