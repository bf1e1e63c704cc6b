/*
 * Lists the chosen books as single text rows, each giving the book title and its chosen quantity.
 */
package com.zaldatra.wskj.commodity.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.bean.BooksListBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 选中图书列表
 */

public class ApplyBookSelectedAdapter extends SuperAdapter<BooksListBean.BookBean> {
    public ApplyBookSelectedAdapter(Context context, List<BooksListBean.BookBean> data) {
        super(context, data, R.layout.layout_apply_book_selected_show_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BooksListBean.BookBean item) {
        TextView tvItem = holder.findViewById(R.id.tvItem);

        // A title "X" with select_num 2 shows as "X  数量：2".
        tvItem.setText(item.title+"  数量："+item.select_num);
    }
}
