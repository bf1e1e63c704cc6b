/*
 * Binds each chapter of a practice list to one row that shows its chapter name, a status icon
 * chosen from isfree, and a divider that is hidden on the last row.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQChapterTotelBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 章节练习列表adapter
 */
public class BQChapterPracticeAdapter extends SuperAdapter<BQChapterTotelBean.BQChapterBean> {

    public BQChapterPracticeAdapter(Context context, List<BQChapterTotelBean.BQChapterBean> data) {
        super(context, data, R.layout.layout_bq_examination_list_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BQChapterTotelBean.BQChapterBean item) {

        View viewLine = holder.findViewById(R.id.viewLine);
        // The last row's divider is INVISIBLE rather than GONE, so every row keeps the same
        // height.
        if (layoutPosition == (getItemCount() - 1)) {
            viewLine.setVisibility(View.INVISIBLE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.chapter);

        ImageView imgState = holder.findViewById(R.id.imgState);
        // isfree equal to 1 shows the make icon; any other value, 0 included, shows the pay icon.
        if (item.isfree == 1) {
            imgState.setImageResource(R.mipmap.icon_bq_test_point_make);
        } else {
            imgState.setImageResource(R.mipmap.icon_bq_test_point_pay);
        }
    }
}
