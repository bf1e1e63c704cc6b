/*
 * Lists the per-type results of a chapter test report. A null element stands for the header row,
 * and each other element is a BQReportTypeBean shown with its name, right/total counts and
 * accuracy. onBind fills in only the item rows; the header layout is bound with no data.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQReportTypeBean;
import com.zaldatra.wskj.util.DensityUtil;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 章节测试报告详情adapter
 */
public class BQCEReportDetailAdapter extends SuperAdapter<BQReportTypeBean> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    public BQCEReportDetailAdapter(Context context, List<BQReportTypeBean> data) {
        super(context, data, new SimpleMulItemViewType<BQReportTypeBean>() {
            @Override
            public int getItemViewType(int position, BQReportTypeBean bean) {
                // A null bean is the header marker; BQChapterExerciseReportAdapter puts it at the
                // front of the list.
                if (bean == null) {
                    return TYPE_HEADER;
                } else {
                    return TYPE_ITEM;
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_HEADER) {
                    return R.layout.layout_bq_ce_report_head_item;
                } else {
                    return R.layout.layout_bq_ce_report_item;
                }
            }
        });
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BQReportTypeBean item) {
        if (viewType == TYPE_ITEM) {
            TextView tvType = holder.findViewById(R.id.tvType);
            tvType.setText(item.typenm);

            TextView tvAnswerInfo = holder.findViewById(R.id.tvAnswerInfo);
            // For example, right_counts 8 and user_counts 10 are shown as 8/10.
            tvAnswerInfo.setText(item.right_counts + "/" + item.user_counts);

            TextView tvRate = holder.findViewById(R.id.tvRate);
            tvRate.setText(item.accuracy + "%");

            View viewLine = holder.findViewById(R.id.viewLine);
            // 背景颜色设置颜色
            String colorStr = "#F7E5CC";
            float lineHeight = 0.5f;

            // The last row gets a darker 1dp line that closes the table, and every other row gets
            // a light 0.5dp line. Both values are set on every bind because holders are recycled.
            if (layoutPosition == (getItemCount() - 1)) {
                colorStr = "#EDC58C";
                lineHeight = 1f;
            }

            viewLine.setBackgroundColor(Color.parseColor(colorStr));
            viewLine.getLayoutParams().height = DensityUtil.dp2px(mContext, lineHeight);
        }
    }
}
