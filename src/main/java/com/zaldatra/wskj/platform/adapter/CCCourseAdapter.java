/*
 * Binds a course card with a cover image, title, teacher line, price block and learner count. The
 * price block has three outcomes: the info text for a free course, a single price, or a current
 * price with the original price struck through. A constructor flag adds a white rounded background
 * and 12dp padding to every card.
 */
package com.zaldatra.wskj.platform.adapter;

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
import com.zaldatra.wskj.commodity.bean.CourseBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CCCourseAdapter extends SuperAdapter<CourseBean>
{
    /**
     * Set only in the constructor, so every card in one adapter gets the same background.
     */
    private boolean mHasItemBg;

    public CCCourseAdapter(Context context, List<CourseBean> items, boolean hasItemBg)
    {
        super(context, items, R.layout.layout_cc_course_item);
        mHasItemBg = hasItemBg;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CourseBean item)
    {
        RelativeLayout rlItem = (RelativeLayout) holder.findViewById(R.id.rlItem);
        // There is no else branch. Without the flag, the layout's own background and padding stay
        // as they are.
        if (mHasItemBg)
        {
            rlItem.setBackgroundResource(R.drawable.shape_white_4_bg);
            int padding = DensityUtil.dip2px(mContext, 12);
            rlItem.setPadding(padding, padding, padding, padding);
        }

        ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImage(mContext, imgIcon, item.img, ImageGlideUtil.TYPE_SQUARE);
        TextView tvName = (TextView) holder.findViewById(R.id.tvName);
        tvName.setText(item.getTitle());
        TextView tvTeacher = (TextView) holder.findViewById(R.id.tvTeacher);
        tvTeacher.setText("教师：" + item.teachers);
        // INVISIBLE, not GONE, keeps the teacher line's space so card heights do not change when a
        // course has no teachers. The text is set first even when it is hidden.
        if (TextUtils.isEmpty(item.teachers))
        {
            tvTeacher.setVisibility(View.INVISIBLE);
        }
        else
        {
            tvTeacher.setVisibility(View.VISIBLE);
        }

        TextView tvPrice = (TextView) holder.findViewById(R.id.tvPrice);
        TextView tvOPrice = (TextView) holder.findViewById(R.id.tvOPrice);
        // A price that parses to 0 shows the item's info text in place of a price and hides the
        // original price. For example, now_price "0.00" gives 0, so tvPrice shows item.info.
        if (DataConversionUtil.parseFloat(item.now_price) == 0)
        {
            tvPrice.setText(item.info);
            tvOPrice.setVisibility(View.GONE);
        }
        else
        {
            SpannableString spPrice = new SpannableString("¥ " + item.now_price);
            // Both spans cover indexes 0 to 2, which is the "¥ " prefix only. For now_price "99",
            // "¥ 99" gets a 13dp symbol in normal style, while the digits keep the layout's own
            // size and style.
            spPrice.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(mContext, 13)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spPrice.setSpan(new StyleSpan(Typeface.NORMAL), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(spPrice);
            // The original price appears only when the two parsed prices differ. For now 99 and
            // price 199 it shows "¥ 199" struck through; for 99 and 99 it is hidden.
            if (DataConversionUtil.parseFloat(item.now_price) != DataConversionUtil.parseFloat(item.price))
            {
                SpannableString spOPrice = new SpannableString("¥ " + item.price);
                spOPrice.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_orginal_price)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spOPrice.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(mContext, 13)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spOPrice.setSpan(new StyleSpan(Typeface.NORMAL), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvOPrice.setText(spOPrice);
                TextViewUtil.setMiddleLine(tvOPrice);
                tvOPrice.setVisibility(View.VISIBLE);
            }
            else
            {
                tvOPrice.setVisibility(View.GONE);
            }
        }

        TextView tvNum = (TextView) holder.findViewById(R.id.tvNum);
        // The learner count is followed by "人在学" (people studying).
        tvNum.setText(item.getUsercounts() + "人在学");
    }

}
