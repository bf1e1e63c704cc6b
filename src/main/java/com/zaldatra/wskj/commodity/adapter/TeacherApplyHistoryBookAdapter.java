/*
 * Binds the books under one application to inner rows. Each row shows the title in the tip colour
 * and the count with a 本 suffix, so a count of "3" shows as 3本.
 */
package com.zaldatra.wskj.commodity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.bean.TeacherListBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class TeacherApplyHistoryBookAdapter extends SuperAdapter<TeacherListBean.BookBean> {

    public TeacherApplyHistoryBookAdapter(Context context, List<TeacherListBean.BookBean> items) {
        super(context, items, R.layout.layout_publishing_cooperation_history_book_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, TeacherListBean.BookBean item) {
        TextView tvContent = holder.findViewById(R.id.tvContent);
        tvContent.setText(item.title);
        tvContent.setTextColor(mContext.getResources().getColor(R.color.title_tip));
        TextView tvNum = holder.findViewById(R.id.tvNum);
        // An empty count hides the count view. Visibility is set in both branches because rows are
        // recycled.
        if (!TextUtils.isEmpty(item.counts)) {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(item.counts + "本");
        } else {
            tvNum.setVisibility(View.GONE);
        }
    }

}
