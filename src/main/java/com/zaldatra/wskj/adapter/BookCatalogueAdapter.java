/*
 * Binds a book's file entries to catalogue rows, one per entry, writing its title into the name
 * text; the other views keep what the layout defines.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.BookDetailBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BookCatalogueAdapter extends SuperAdapter<BookDetailBean.BookFileBean> {
    public BookCatalogueAdapter(Context context, List<BookDetailBean.BookFileBean> items) {
        super(context, items, R.layout.layout_book_catalogue_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BookDetailBean.BookFileBean bean) {
        TextView tvName = holder.findViewById(R.id.tvName);
        TextView tvTryRead = holder.findViewById(R.id.tvTryRead);

        tvName.setText(bean.title);

    }
}
