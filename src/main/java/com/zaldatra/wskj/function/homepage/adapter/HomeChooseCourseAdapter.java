/*
 * Binds a course card for the choose-course list, filling image, course name, teacher, current and
 * original price, and learner count from HomeDataChildBean. Prices come from the choose-course
 * getters. An empty current price shows the free label and hides the original price. Otherwise the
 * current price gets a styled currency prefix, and the original price is shown only when the two
 * prices parse to different numbers. Each visibility is set on both branches because rows are
 * recycled.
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
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HomeChooseCourseAdapter extends SuperAdapter<HomeDataChildBean> {
    public HomeChooseCourseAdapter(Context context, List<HomeDataChildBean> items) {
        super(context, items, R.layout.layout_cc_course_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeDataChildBean bean) {
        RelativeLayout rlItem = (RelativeLayout) holder.findViewById(R.id.rlItem);
        // Background and 12dp padding are applied in code to the shared card layout, with dip2px
        // converting the padding to pixels for the device density.
        rlItem.setBackgroundResource(R.drawable.shape_white_4_bg);
        int padding12 = DensityUtil.dip2px(mContext, 12);
        rlItem.setPadding(padding12, padding12, padding12, padding12);

        //图片
        ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImage(mContext, imgIcon, bean.getItemSquareImage(), ImageGlideUtil.TYPE_SQUARE);

        //课程名字
        TextView tvName = (TextView) holder.findViewById(R.id.tvName);
        tvName.setText(bean.getCourseName());

        //教师
        TextView tvTeacher = (TextView) holder.findViewById(R.id.tvTeacher);
        tvTeacher.setText("教师：" + bean.getItemTeacher());
        // INVISIBLE rather than GONE keeps the teacher row's space, so the card layout does not
        // shift when there is no teacher. The text is set before this check, so the label prefix
        // is still assigned either way.
        if (TextUtils.isEmpty(bean.getItemTeacher())) {
            tvTeacher.setVisibility(View.INVISIBLE);
        } else {
            tvTeacher.setVisibility(View.VISIBLE);
        }
        //现价
        TextView tvPrice = (TextView) holder.findViewById(R.id.tvPrice);
        TextView tvOPrice = (TextView) holder.findViewById(R.id.tvOPrice);
        // An empty or null current price is treated as free: the free label replaces the price and
        // the original price is hidden.
        if (TextUtils.isEmpty(bean.getChooseCourseNowPrice())) {
            tvPrice.setText("免费");
            tvOPrice.setVisibility(View.GONE);
        } else {

            // The span range 0 to 2 covers exactly the currency sign and the space after it. Only
            // that prefix is drawn at 13dp in normal style, while the digits keep the view's own
            // size and style.
            SpannableString nPrice = new SpannableString("¥ " + bean.getChooseCourseNowPrice());
            nPrice.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(mContext, 13)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小是13dp
            nPrice.setSpan(new StyleSpan(Typeface.NORMAL), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体样式是常规
            tvPrice.setText(nPrice);

            //原价
            if (DataConversionUtil.parseFloat(bean.getChooseCourseNowPrice()) != DataConversionUtil.parseFloat(bean.getChooseCourseOldPrice())) {
                SpannableString oPrice = new SpannableString("¥ " + bean.getChooseCourseOldPrice());
                // The original price prefix gets the same size and style spans as the current
                // price, plus the original-price color.
                oPrice.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_orginal_price)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
                oPrice.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(mContext, 13)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小是13dp
                oPrice.setSpan(new StyleSpan(Typeface.NORMAL), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体样式是常规
                tvOPrice.setText(oPrice);
                // TextViewUtil.setMiddleLine is applied only on this branch, and the view is made
                // visible because a recycled row may have hidden it.
                TextViewUtil.setMiddleLine(tvOPrice);
                tvOPrice.setVisibility(View.VISIBLE);
            } else {
                tvOPrice.setVisibility(View.GONE);
            }
        }

        //在学
        TextView tvNum = (TextView) holder.findViewById(R.id.tvNum);
        // The learner count is concatenated with the people-studying suffix.
        tvNum.setText(bean.getUserCounts() + "人在学");
    }
}
