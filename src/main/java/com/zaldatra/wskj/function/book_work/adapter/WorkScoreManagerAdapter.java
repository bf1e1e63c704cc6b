/*
 * Binds ClassBean rows in a SuperAdapter list, choosing for each item either a class score row
 * layout or an empty-state layout from its bookWorkIndexEnum. A content row shows the class name,
 * its student count and its assignment count. Taps are forwarded to an OnWorkScoreManagerListener
 * given at construction: the export icon calls exportClassScore and the whole row calls
 * skipToDetail, each with the bound position and item. When the listener is null, taps do nothing.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.ClassBean;
import com.zaldatra.wskj.function.book_work.enun.BookWorkIndexEnum;
import com.zaldatra.wskj.function.book_work.imp.OnWorkScoreManagerListener;
import com.zaldatra.wskj.function.book_work.util.BookWorkEmptyUtil;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class WorkScoreManagerAdapter extends SuperAdapter<ClassBean> {
    private OnWorkScoreManagerListener mListener;

    public WorkScoreManagerAdapter(Context context, List<ClassBean> items, OnWorkScoreManagerListener mListener) {
        super(context, items, new SimpleMulItemViewType<ClassBean>() {
            @Override
            public int getItemViewType(int position, ClassBean item) {
                // The view type is the enum ordinal, so getLayoutId and onBind both compare
                // against ordinals rather than enum constants.
                return item.bookWorkIndexEnum.ordinal();
            }

            @Override
            public int getLayoutId(int subItemViewType) {
                // Only the content ordinal gets the score row layout; every other view type gets
                // the empty layout.
                return subItemViewType == BookWorkIndexEnum.content.ordinal()?
                        R.layout.item_book_work_score_manager:R.layout.item_book_work_index_empty;
            }
        });
        this.mListener = mListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ClassBean item) {
        if (viewType == BookWorkIndexEnum.empty.ordinal()) {
            // The placeholder row gets a fixed message and icon and no click listeners.
            BookWorkEmptyUtil.setEmptyView(holder.itemView, "您还没有布置作业无法查看成绩", R.mipmap.icon_bq_default_no_goods);
        } else {
            ((TextView) holder.findViewById(R.id.tvTitle)).setText(item.name);
            ((TextView) holder.findViewById(R.id.tvPerson)).setText("人数：" + item.usercounts);
            ((TextView) holder.findViewById(R.id.tvWorks)).setText("作业：" + item.subcounts);

            ((ImageView) holder.findViewById(R.id.imgExport)).setOnClickListener(new View.OnClickListener() {
                // Listeners are created again on every bind because holders are recycled.
                // layoutPosition and item are captured as they were at bind time.
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.exportClassScore(layoutPosition, item);
                    }
                }
            });

            // Tapping anywhere on the row opens the detail view, while the export icon handles its
            // own click separately.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.skipToDetail(layoutPosition, item);
                    }
                }
            });

        }
    }
}
