/*
 * Binds a course card with its image, name, teacher line, price and learner count. The current
 * price shows "免费" when it parses to zero. Otherwise it gets a smaller "¥ " prefix, and the
 * struck-through original price appears only when it parses to a different value.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildItemBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * FileName: HomeCourseListAdapter
 * Function: 课程列表
 */
public class HomeCourseListAdapter extends SuperAdapter<HomeDataChildItemBean> {

    public HomeCourseListAdapter(Context context, List<HomeDataChildItemBean> items) {
        super(context, items, R.layout.layout_cc_course_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeDataChildItemBean item) {

        // Background and a 12dp padding are applied on every bind, so the shared card layout gets
        // this style regardless of its XML defaults.
        RelativeLayout rlItem = holder.findViewById(R.id.rlItem);
        rlItem.setBackgroundResource(R.drawable.shape_white_4_bg);
        int padding = DensityUtil.dip2px(mContext, 12);
        rlItem.setPadding(padding, padding, padding, padding);

        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImage(mContext, imgIcon, item.img, ImageGlideUtil.TYPE_SQUARE);

        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.course);

        TextView tvTeacher = holder.findViewById(R.id.tvTeacher);
        tvTeacher.setText("教师：" + item.teacher);
        // INVISIBLE rather than GONE keeps the teacher line's space, so cards with and without a
        // teacher keep the same layout.
        if (TextUtils.isEmpty(item.teacher)) {
            tvTeacher.setVisibility(View.INVISIBLE);
        } else {
            tvTeacher.setVisibility(View.VISIBLE);
        }

        TextView tvPrice = holder.findViewById(R.id.tvPrice);
        TextView tvOriginal = holder.findViewById(R.id.tvOPrice);
        // Both prices go through DataConversionUtil.parseFloat, so "0" and "0.00" are both treated
        // as free.
        if (DataConversionUtil.parseFloat(item.now_price) == 0) {
            tvPrice.setText("免费");
            tvOriginal.setVisibility(View.GONE);
        } else {
            SpannableString spannableString = new SpannableString("¥ " + item.now_price);
            // The range 0 to 2 covers exactly the "¥ " prefix, which gets a 13dp size and normal
            // style while the number keeps the TextView's own style.
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(mContext, 13)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(spannableString);

            // Compares parsed values, not strings. For example, now_price "9.9" and price "19.9"
            // show both prices, while "19.9" and "19.90" parse equal and hide the original price.
            if (DataConversionUtil.parseFloat(item.now_price) != DataConversionUtil.parseFloat(item.price)) {
                SpannableString spannableString1 = new SpannableString("¥ " + item.price);
                spannableString1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_orginal_price)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(mContext, 13)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(new StyleSpan(Typeface.NORMAL), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvOriginal.setText(spannableString1);

                //中划线
                TextViewUtil.setMiddleLine(tvOriginal);

                tvOriginal.setVisibility(View.VISIBLE);
            } else {
                tvOriginal.setVisibility(View.GONE);
            }
        }

        TextView tvNum = holder.findViewById(R.id.tvNum);
        // The count is concatenated as-is, so a null usercounts shows as "null人在学".
        tvNum.setText(item.usercounts + "人在学");
    }
}
