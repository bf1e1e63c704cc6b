/*
 * Binds one square online-course cell: an image, a name, an optional teacher line, the current
 * price next to a struck-through original price, and a learner count. A zero current price shows
 * "免费" and hides the original price.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 在线课程子item适配器
 */
public class HomepageChildClassAdapter extends SuperAdapter<HomeDataChildBean> {

    public HomepageChildClassAdapter(Context context, List<HomeDataChildBean> items) {
        super(context, items, R.layout.item_homepage_goods_1_1_child);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeDataChildBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImageCenterCrop(mContext, imgIcon, item.getItemSquareImage());

        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.getCourseName());

        TextView tvTeacher = holder.findViewById(R.id.tvTeacher);
        String teacher = item.getItemTeacher();
        if (!TextUtils.isEmpty(teacher)) {
            tvTeacher.setText("教师：" + teacher);
            tvTeacher.setVisibility(View.VISIBLE);
        } else {
            tvTeacher.setVisibility(View.GONE);
        }

        TextView tvOldPrice = holder.findViewById(R.id.tvOldPrice);
        // The strike-through style is applied on every bind, before the free or paid branch is
        // chosen.
        TextViewUtil.setMiddleLine(tvOldPrice);
        TextView tvPrice = holder.findViewById(R.id.tvPrice);
        String nowPriceStr = item.getNowPrice();

        // Only the current price decides between free and paid. The original price is not checked
        // for a free course.
        if (DataConversionUtil.parseFloat(nowPriceStr) == 0) {
            tvPrice.setText("免费");
            tvOldPrice.setVisibility(View.GONE);
        } else {
            tvPrice.setText("¥" + nowPriceStr);

            String oldPriceStr = item.getOldPrice();
            // The original price shows only when it is present and differs as text from the
            // current one. With now "99" and old "199", the cell shows "¥99" beside a struck
            // "¥199"; with old "99", the original price is hidden. The check compares strings, so
            // "99.0" and "99" count as different.
            if (!TextUtils.isEmpty(oldPriceStr) && !oldPriceStr.equals(nowPriceStr)) {
                tvOldPrice.setText("¥" + oldPriceStr);
                tvOldPrice.setVisibility(View.VISIBLE);
            } else tvOldPrice.setVisibility(View.GONE);
        }

        TextView tvNum = holder.findViewById(R.id.tvNum);
        // A user count of 120 reads "120人在学".
        tvNum.setText(item.getUserCounts() + "人在学");
    }
}
