/*
 * Binds WKSBean items to the book-scan video row layout and shows only each item's wkname. No
 * click handling is set here; callers attach their own listener if they need one.
 */
package com.zaldatra.wskj.function.bookscan.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.bean.WKSBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BookScanVideoAdapter extends SuperAdapter<WKSBean> {

    public BookScanVideoAdapter(Context context, List<WKSBean> items) {
        super(context, items, R.layout.item_book_scan_video);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, WKSBean item) {
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.wkname);

    }

}
