/*
 * Shows the book-work index as a list of tabs whose view type is the ordinal of each tab's
 * BookWorkIndexEnum. A content tab shows its title and description and reports a click on the
 * whole row through skipToTab with the tab's enum. Any other enum value shows the empty layout,
 * whose scan area calls scanORCode. Both paths check the listener for null at click time.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.BookWorkIndexBean;
import com.zaldatra.wskj.function.book_work.enun.BookWorkIndexEnum;
import com.zaldatra.wskj.function.book_work.imp.OnBookWorkIndexListener;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BookWorkIndexAdapter extends SuperAdapter<BookWorkIndexBean.TabBean> {
    private OnBookWorkIndexListener mListener;

    public BookWorkIndexAdapter(Context context, List<BookWorkIndexBean.TabBean> list, OnBookWorkIndexListener onBookWorkIndexListener) {
        super(context, list, new SimpleMulItemViewType<BookWorkIndexBean.TabBean>() {
            @Override
            public int getItemViewType(int position, BookWorkIndexBean.TabBean tabBean) {
                // bookWorkIndexEnum must not be null, because calling ordinal() on null throws.
                return tabBean.bookWorkIndexEnum.ordinal();
            }

            @Override
            public int getLayoutId(int viewType) {
                // Only content maps to the function layout, and every other enum value shares the
                // empty layout.
                if (viewType == BookWorkIndexEnum.content.ordinal()) {
                    return R.layout.item_book_work_index_function;
                }
                return R.layout.item_book_work_index_empty;
            }
        });
        mListener = onBookWorkIndexListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BookWorkIndexBean.TabBean item) {
        if (viewType == BookWorkIndexEnum.content.ordinal()) {
            TextView tvName = holder.findViewById(R.id.tvName);
            TextView tvDes = holder.findViewById(R.id.tvDes);
            tvName.setText(item.title);
            tvDes.setText(item.desc);
            // The whole row is clickable, and binding again replaces the listener, so a recycled
            // row reports its current tab.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.skipToTab(item.getTabEnum());
                    }
                }
            });
        } else {
            // The empty layout wires only this scan area, and the tab's title and description are
            // not shown.
            RelativeLayout rlScan = holder.findViewById(R.id.rlScan);
            rlScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.scanORCode();
                    }
                }
            });
        }

    }
}
