/*
 * Shows a teacher's application history, one row per application, with a nested list of that
 * application's books. onBind fills each row's content, status and handling result, and builds the
 * inner list with TeacherApplyHistoryBookAdapter. It passes row taps and delete taps to a
 * HistoryClickListener, together with the position captured at bind time.
 */
package com.zaldatra.wskj.commodity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.bean.TeacherListBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class TeacherApplyHistoryAdapter extends SuperAdapter<TeacherListBean.ApplyBean> {

    private HistoryClickListener mListener;

    public TeacherApplyHistoryAdapter(Context context, List<TeacherListBean.ApplyBean> items, HistoryClickListener listener) {
        super(context, items, R.layout.layout_publishing_cooperation_history_item);
        mListener = listener;
    }

    /**
     * A null or empty list clears the adapter instead of being handed to replaceAll.
     */
    public void replaceAllData(List<TeacherListBean.ApplyBean> items) {
        if (items == null || items.size() < 1) {
            clear();
        } else {
            replaceAll(items);
        }
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final TeacherListBean.ApplyBean item) {
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // always shows the books of its current item.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerView.setAdapter(new TeacherApplyHistoryBookAdapter(mContext, item.books));

        TextView tvContent = holder.findViewById(R.id.tvContent);
        // Only applications with para46_id "271" build their content from the book fields, and
        // usage and date are added only when non-empty. Every other application shows its info
        // text.
        if ("271".equals(item.para46_id)) {//书名、使用量、使用时间
            StringBuffer content = new StringBuffer();
            content.append("书名: " + item.booktitle);

            if (!TextUtils.isEmpty(item.usecounts))
                content.append("     用量: " + item.usecounts);
            if (!TextUtils.isEmpty(item.usedate))
                content.append("     使用时间: " + item.usedate);
            tvContent.setText(content.toString());
        } else {
            tvContent.setText(item.info);
        }

        TextView tvState = holder.findViewById(R.id.tvState);
        TextView tvDelete = holder.findViewById(R.id.tvDelete);
        String teacherApplyStatu = "已处理";
        int colorId = R.color.handled;
        int visibility = View.GONE;//处理结果提示的显示状态
        // An isshow value of 1 marks a pending application, shown in the not-handled colour with
        // the result area hidden. Any other value counts as handled, and the result area then
        // shows only when backinfo is non-empty.
        if (item.isshow == 1) {//未处理
            colorId = R.color.not_handled;
            teacherApplyStatu = "待处理";
        } else {//已处理
            if (!TextUtils.isEmpty(item.backinfo))
                visibility = View.VISIBLE;//如果有处理结果才显示
        }
        tvState.setText(teacherApplyStatu);
        tvState.setTextColor(mContext.getResources().getColor(colorId));
        ((LinearLayout) holder.findViewById(R.id.llBackInfo)).setVisibility(visibility);
        TextView tvInfo = holder.findViewById(R.id.tvInfo);
        tvInfo.setText(item.backinfo);

        // Both click handlers capture the item and its layout position as they were at bind time,
        // and pass those to the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickItem(item, layoutPosition);
                }
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.delete(item, layoutPosition);
                }
            }
        });
    }

    public interface HistoryClickListener {
        void clickItem(TeacherListBean.ApplyBean bean, int position);

        void delete(TeacherListBean.ApplyBean bean, int position);
    }
}
