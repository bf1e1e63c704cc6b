/*
 * Binds home-data child items into a single review row layout, setting each item's article title
 * and loading its image with the square type.
 */
package com.zaldatra.wskj.function.bookscan.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BookScanReviewItemAdapter extends SuperAdapter<HomeDataChildBean> {
    public BookScanReviewItemAdapter(Context context, List<HomeDataChildBean> items) {
        // Only one layout id is given, so every item shares the same view type.
        super(context, items, R.layout.item_book_scan_child_review);

    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeDataChildBean item) {
        // The title is set on every bind, so a reused row shows the current item's title.
        TextView tvName = (TextView) holder.findViewById(R.id.tvName);
        tvName.setText(item.getArticleTitle());

        ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setDefaultImage(mContext, imgIcon, item.getImage(), ImageGlideUtil.TYPE_SQUARE);
    }
}
