/*
 * Binds learning-centre category entries to rows that show each bean's icon and text, and reuses
 * the imgDelete view as a right arrow on every row.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.revisiontwo.bean.BookDownloadDataTypeBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * Describe: 修订版二学习中心列表adapter
 */
public class BookDownloadDataTypeAdapter extends SuperAdapter<BookDownloadDataTypeBean> {

    public BookDownloadDataTypeAdapter(Context context, List<BookDownloadDataTypeBean> items) {
        super(context, items, R.layout.item_revisiontwo_learningcenter_book);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BookDownloadDataTypeBean bean) {
        ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);
        // imgResId must be a valid drawable resource id.
        imgIcon.setImageResource(bean.imgResId);
        TextView tvName = (TextView) holder.findViewById(R.id.tvName);
        tvName.setText(bean.text);

        ImageView imgDelete = (ImageView) holder.findViewById(R.id.imgDelete);
        // The same arrow is set on every row, whatever the bean holds.
        imgDelete.setImageResource(R.mipmap.icon_arrow_right);

    }

}
