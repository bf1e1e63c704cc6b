/*
 * Binds a course card for the cloud course list into the same layout as the choose-course card,
 * but reads the general image, title and price getters of HomeDataChildBean. A current price that
 * parses to zero shows the bean's info text in the price slot and hides the original price. Any
 * other price gets the currency prefix, and the original price appears with the middle-line
 * treatment only when it parses to a different amount.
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

public class HomeCloudCourseAdapter extends SuperAdapter<HomeDataChildBean> {
    public HomeCloudCourseAdapter(Context context, List<HomeDataChildBean> items) {
        super(context, items, R.layout.layout_cc_course_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeDataChildBean bean) {

        RelativeLayout rlItem = (RelativeLayout) holder.findViewById(R.id.rlItem);
        rlItem.setBackgroundResource(R.drawable.shape_white_4_bg);

        // 12dp is converted to pixels for the device density and applied to all four sides.
        int padding12 = DensityUtil.dip2px(mContext, 12);
        rlItem.setPadding(padding12, padding12, padding12, padding12);

        //图片
        ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImage(mContext, imgIcon, bean.getImage(),ImageGlideUtil.TYPE_SQUARE);

        //课程名字
        TextView tvName = (TextView) holder.findViewById(R.id.tvName);
        tvName.setText(bean.getItemTitle());

        //教师
        TextView tvTeacher = (TextView) holder.findViewById(R.id.tvTeacher);
        tvTeacher.setText("教师：" + bean.getItemTeacher());
        // INVISIBLE keeps the teacher row's space, so card height is the same with or without a
        // teacher.
        if (TextUtils.isEmpty(bean.getItemTeacher())) {
            tvTeacher.setVisibility(View.INVISIBLE);
        } else {
            tvTeacher.setVisibility(View.VISIBLE);
        }
        //现价
        TextView tvPrice = (TextView) holder.findViewById(R.id.tvPrice);
        TextView tvOPrice = (TextView) holder.findViewById(R.id.tvOPrice);
        // Unlike the choose-course card, this tests the parsed value rather than emptiness. For
        // example, a price of 0 takes this branch and shows getInfo instead of a number.
        if (DataConversionUtil.parseFloat(bean.getNowPrice()) == 0f) {
            tvPrice.setText(bean.getInfo());
            tvOPrice.setVisibility(View.GONE);
        } else {
            // The first two characters are the currency sign and a space; the spans over 0 to 2
            // shrink just that prefix to 13dp in normal style.
            SpannableString nPrice = new SpannableString("¥ " + bean.getNowPrice());
            nPrice.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(mContext, 13)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小是13dp
            nPrice.setSpan(new StyleSpan(Typeface.NORMAL), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体样式是常规
            tvPrice.setText(nPrice);
            //原价
            if (DataConversionUtil.parseFloat(bean.getNowPrice()) != DataConversionUtil.parseFloat(bean.getOldPrice())) {
                SpannableString oPrice = new SpannableString("¥ " + bean.getOldPrice());
                oPrice.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_orginal_price)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
                oPrice.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(mContext, 13)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小是13dp
                oPrice.setSpan(new StyleSpan(Typeface.NORMAL), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体样式是常规
                tvOPrice.setText(oPrice);
                TextViewUtil.setMiddleLine(tvOPrice);
                tvOPrice.setVisibility(View.VISIBLE);
            } else {
                tvOPrice.setVisibility(View.GONE);
            }


        }

        //在学
        TextView tvNum = (TextView) holder.findViewById(R.id.tvNum);
        // The learner count is shown with the people-studying suffix.
        tvNum.setText(bean.getUserCounts() + "人在学");
    }
}
