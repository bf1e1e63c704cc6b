/*
 * Lists one student's work items, showing each title, a labelled completion value, and a marker
 * when the work is not done.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.BookWorkTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class StudentDetailAdapter extends SuperAdapter<BookWorkTotalBean.WorkBean> {
    public StudentDetailAdapter(Context context, List<BookWorkTotalBean.WorkBean> items) {
        super(context, items, R.layout.item_student_detail_work);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BookWorkTotalBean.WorkBean item) {
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.title);
        TextView tvCom = holder.findViewById(R.id.tvCom);
        // The label is joined to the value by string concatenation, so a null complete shows as
        // "null" after it.
        tvCom.setText("完成度："+item.complete);
        TextView tvNo = holder.findViewById(R.id.tvNo);
        //未完成
        if (item.isdone==2){
            tvNo.setVisibility(View.VISIBLE);
        }else {
            tvNo.setVisibility(View.INVISIBLE);
        }
    }
}
