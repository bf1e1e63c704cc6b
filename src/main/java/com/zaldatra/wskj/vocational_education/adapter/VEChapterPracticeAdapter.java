/*
 * Lists chapter beans as exam-style rows, each with a title, a divider and a state icon. The title
 * falls back from chapter to paper. The icon depends on the type given at construction:
 * TYPE_RIGHT_ARROW always shows an arrow, and any other type lets the bean's isfree flag choose
 * between two icons.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.vocational_education.bean.VEChapterTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VEChapterPracticeAdapter extends SuperAdapter<VEChapterTotalBean.VEChapterBean> {
    public static final int TYPE_RIGHT_ARROW = 1;

    /**
     * Stays 0 when the two-argument constructor is used, which selects the isfree-based icon.
     */
    private int mType;

    public VEChapterPracticeAdapter(Context context, List<VEChapterTotalBean.VEChapterBean> items) {
        super(context, items, R.layout.layout_bq_examination_list_item);
    }

    public VEChapterPracticeAdapter(Context context, List<VEChapterTotalBean.VEChapterBean> items, int type) {
        super(context, items, R.layout.layout_bq_examination_list_item);
        mType = type;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, VEChapterTotalBean.VEChapterBean item) {
        View viewLine = holder.findViewById(R.id.viewLine);
        // The divider is hidden only under the last row; with 4 items, position 3 has none.
        if (layoutPosition == getItemCount() - 1) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        // A null or empty chapter makes the row show paper instead.
        if (!TextUtils.isEmpty(item.chapter)) {
            tvTitle.setText(item.chapter);
        } else {
            tvTitle.setText(item.paper);
        }

        ImageView imgState = holder.findViewById(R.id.imgState);
        if (mType == TYPE_RIGHT_ARROW) {
            imgState.setImageResource(R.mipmap.icon_arrow_right);
        } else {
            // Only isfree equal to 1 gets the first icon; any other value, including 0, gets the
            // second.
            if (item.isfree == 1) {
                imgState.setImageResource(R.mipmap.icon_bq_test_point_make);
            } else {
                imgState.setImageResource(R.mipmap.icon_bq_test_point_pay);
            }
        }
    }
}
