/*
 * Shows a list of work items using two layouts: rows whose bookWorkIndexEnum is content get a row
 * with the title and delete and edit icons, and any other row gets the shared empty-state view.
 * Each row's view type is its enum ordinal, and both getLayoutId and onBind compare against those
 * ordinals, so the enum and the two checks must stay in step. Every tap is passed to the
 * OnBookWorkManagerListener given at construction, and the adapter changes no data itself.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.BookWorkTotalBean;
import com.zaldatra.wskj.function.book_work.enun.BookWorkIndexEnum;
import com.zaldatra.wskj.function.book_work.imp.OnBookWorkManagerListener;
import com.zaldatra.wskj.function.book_work.util.BookWorkEmptyUtil;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BookWorkManagerAdapter extends SuperAdapter<BookWorkTotalBean.WorkBean> {

    /**
     * Optional callback; each click handler checks it for null, so passing null makes taps do
     * nothing.
     */
    private OnBookWorkManagerListener mListener;

    public BookWorkManagerAdapter(Context context, List<BookWorkTotalBean.WorkBean> items, OnBookWorkManagerListener listener) {
        super(context, items, new SimpleMulItemViewType<BookWorkTotalBean.WorkBean>() {
            @Override
            public int getItemViewType(int position, BookWorkTotalBean.WorkBean workBean) {
                return workBean.bookWorkIndexEnum.ordinal();
            }

            @Override
            public int getLayoutId(int viewType) {
                // Only the content ordinal gets the manager row; every other ordinal, empty
                // included, falls to the empty-state layout.
                if (viewType == BookWorkIndexEnum.content.ordinal()) {
                    return R.layout.item_book_work_work_manager;
                } else {
                    return R.layout.item_book_work_index_empty;
                }
            }
        });
        mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final BookWorkTotalBean.WorkBean item) {

        // The empty row carries no work data, so only its message and image are set.
        if (viewType == BookWorkIndexEnum.empty.ordinal()) {
            BookWorkEmptyUtil.setEmptyView(holder.itemView, "您还没有创建作业", R.mipmap.icon_bq_default_no_goods);
        } else {
            TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
            tvTitle.setText(item.title);
            ImageView imgDelete = (ImageView) holder.findViewById(R.id.imgDelete);
            ImageView imgEdit = (ImageView) holder.findViewById(R.id.imgEdit);

            // Listeners are set again on every bind because row views are recycled. The captured
            // layoutPosition is the row's index when it was bound, and it is handed back so the
            // caller can remove or update that row.
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.deleteWork(layoutPosition, item);
                    }
                }
            });

            imgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.editWork(layoutPosition, item);
                    }
                }
            });

            // A tap elsewhere on the row opens the item's detail and needs no position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.skipToDetail(item);
                    }
                }
            });
        }
    }
}
