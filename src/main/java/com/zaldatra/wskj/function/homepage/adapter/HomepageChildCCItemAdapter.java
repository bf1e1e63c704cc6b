/*
 * Binds one 16:9 cloud-course cell with an image, a name and a price. A row with an empty course
 * name is padding: it stays invisible but still takes up its cell. A missing or zero price falls
 * back to the item's info text, or to "免费" when there is no info.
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

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 云课程子item
 * item_homepage_course_16_9_money_child
 */
public class HomepageChildCCItemAdapter extends SuperAdapter<HomeDataChildBean> {

    public HomepageChildCCItemAdapter(Context context, List<HomeDataChildBean> items) {
        super(context, items, R.layout.item_homepage_course_16_9_money_child);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeDataChildBean item) {
        if (TextUtils.isEmpty(item.getCourseName())) {//填充用数据，隐藏后需保留位置
            // INVISIBLE, unlike GONE, keeps the cell's size, so a row that is partly padding still
            // lines up with full rows.
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }

        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImage(mContext, imgIcon, item.getItemOblongImage(), ImageGlideUtil.TYPE_16_9);

        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.getCourseName());

        TextView tvPriceLabel = holder.findViewById(R.id.tvPriceLabel);
        TextView tvPrice = holder.findViewById(R.id.tvPrice);
        String price = item.getNowPrice();
        // An empty price and a zero price are handled the same way. A price of "0" with info "限免"
        // shows "限免", and with no info it shows "免费". The price label is hidden in both cases.
        if (TextUtils.isEmpty(price) || DataConversionUtil.parseFloat(price) == 0) {
            String info = item.getInfo();
            tvPrice.setText(TextUtils.isEmpty(info) ? "免费" : info);
            tvPriceLabel.setVisibility(View.GONE);
        } else {
            tvPrice.setText(price);
            tvPriceLabel.setVisibility(View.VISIBLE);
        }
    }
}
