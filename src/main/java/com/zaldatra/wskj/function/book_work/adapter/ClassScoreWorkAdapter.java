/*
 * Binds one row per work item for a class score summary: the title, the submitted count after the
 * "已交：" label and the not-submitted count after the "未交：" label. It is display-only and sets no
 * listeners.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.BookWorkTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ClassScoreWorkAdapter extends SuperAdapter<BookWorkTotalBean.WorkBean> {

    public ClassScoreWorkAdapter(Context context, List<BookWorkTotalBean.WorkBean> items) {
        super(context, items, R.layout.item_class_score_work);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BookWorkTotalBean.WorkBean item) {
        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);
        TextView tvPerson = (TextView) holder.findViewById(R.id.tvPerson);
        // Each count is concatenated onto its label. The not-submitted count goes into the view
        // with id tvWorks.
        tvPerson.setText("已交：" + item.docounts);
        TextView tvWork = (TextView) holder.findViewById(R.id.tvWorks);
        tvWork.setText("未交：" + item.undocounts);
    }
}
