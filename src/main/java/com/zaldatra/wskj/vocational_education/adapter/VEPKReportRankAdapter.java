/*
 * Lists PK rankings. Each non-null VEPKRankBean is a rank row, and a null item is a toggle row
 * that expands or collapses the list. Rows at positions 0 to 2 show medal images and later rows
 * show a 1-based number, each with avatar, nickname and accuracy. VEPKReportAdapter supplies the
 * list and handles toggle clicks, while this adapter only picks the toggle text from where the
 * toggle sits.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VEPKReportRankAdapter extends SuperAdapter<BQQuestionTotalBean.VEPKRankBean> {
    /**
     * Public so the host's click listener can tell the toggle row apart from rank rows.
     */
    public static final int MSG_TYPE_MORE = 1;
    private static final int MSG_TYPE_ITEM = 0;

    public VEPKReportRankAdapter(Context context, List<BQQuestionTotalBean.VEPKRankBean> rankBeanList) {
        super(context, rankBeanList, new SimpleMulItemViewType<BQQuestionTotalBean.VEPKRankBean>() {
            @Override
            public int getItemViewType(int position, BQQuestionTotalBean.VEPKRankBean rankBean) {
                // Null marks the toggle, so a null rank entry in the list would also be drawn as a
                // toggle.
                if (rankBean == null) {
                    return MSG_TYPE_MORE;
                } else {
                    return MSG_TYPE_ITEM;
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == MSG_TYPE_MORE) {
                    return R.layout.layout_ve_pk_report_position_more;
                } else {
                    return R.layout.layout_ve_pk_report_position_item;
                }
            }
        });
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BQQuestionTotalBean.VEPKRankBean itemData) {
        if (viewType == MSG_TYPE_ITEM) {
            ImageView imgPosition = holder.findViewById(R.id.imgPosition);
            TextView tvPosition = holder.findViewById(R.id.tvPosition);
            // Rank follows list order: positions 0, 1 and 2 get the three medal images in that
            // order.
            if (layoutPosition == 0) {
                imgPosition.setVisibility(View.VISIBLE);
                tvPosition.setVisibility(View.GONE);
                imgPosition.setImageResource(R.mipmap.icon_ve_pk_one);
            } else if (layoutPosition == 1) {
                imgPosition.setVisibility(View.VISIBLE);
                tvPosition.setVisibility(View.GONE);
                imgPosition.setImageResource(R.mipmap.icon_ve_pk_two);
            } else if (layoutPosition == 2) {
                imgPosition.setVisibility(View.VISIBLE);
                tvPosition.setVisibility(View.GONE);
                imgPosition.setImageResource(R.mipmap.icon_ve_pk_three);
            } else {
                imgPosition.setVisibility(View.GONE);
                // Other positions show their 1-based rank, e.g. position 3 shows 4.
                tvPosition.setText("" + (layoutPosition + 1));
                tvPosition.setVisibility(View.VISIBLE);
            }
            ImageView imgIcon = holder.findViewById(R.id.imgIcon);
            ImageGlideUtil.setCircleImage(mContext, imgIcon, itemData.user_head);
            ((TextView) holder.findViewById(R.id.tvName)).setText(itemData.nike);
            ((TextView) holder.findViewById(R.id.tvRate)).setText(itemData.oklv + "% ");
        } else {
            TextView tvTip = holder.findViewById(R.id.tvTip);
            // Index 5 means only five ranks come before the toggle, which is the collapsed list,
            // so the row offers to expand; at any other index it follows the full list and offers
            // to collapse.
            if (layoutPosition == 5) {
                tvTip.setText("展开前十排行榜");
            } else {
                tvTip.setText("收起前十排行榜");
            }
        }
    }
}
