/*
 * Binds one recommended book per row. Each row shows a cover image loaded from item.img through
 * ImageGlideUtil, the title, optional publisher and author lines with label prefixes, and the
 * price formatted by DataConversionUtil.
 */
package com.zaldatra.wskj.cloud_course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.bean.BQShopTotalBean;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CCRecommendBookAdapter extends SuperAdapter<BQShopTotalBean.BQShopBean> {

    public CCRecommendBookAdapter(Context context, List<BQShopTotalBean.BQShopBean> items) {
        super(context, items, R.layout.layout_cc_recommend_book_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BQShopTotalBean.BQShopBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImage(mContext, imgIcon, item.img);

        TextView tvName = holder.findViewById(R.id.tvTitle);
        // The title gets no empty check, so an empty title leaves a blank line instead of hiding
        // it.
        tvName.setText(item.title);

        TextView tvPress = holder.findViewById(R.id.tvPress);
        if (!TextUtils.isEmpty(item.press)) {
            tvPress.setVisibility(View.VISIBLE);
            // An empty or null field hides its line completely.
            tvPress.setText("出版社：" + item.press);
        } else {
            tvPress.setVisibility(View.GONE);
        }

        TextView tvAuthor = holder.findViewById(R.id.tvAuthor);
        // Visibility is set in both branches, so a recycled holder whose line was hidden for a
        // previous book shows it again.
        if (!TextUtils.isEmpty(item.editor)) {
            tvAuthor.setText("作者：" + item.editor);
            tvAuthor.setVisibility(View.VISIBLE);
        } else {
            tvAuthor.setVisibility(View.GONE);
        }

        TextView tvPrice = holder.findViewById(R.id.tvPrice);
        // now_price is shown only after it passes through DataConversionUtil.toNPoint; the raw
        // field is never displayed.
        tvPrice.setText(DataConversionUtil.toNPoint(item.now_price));
    }
}
