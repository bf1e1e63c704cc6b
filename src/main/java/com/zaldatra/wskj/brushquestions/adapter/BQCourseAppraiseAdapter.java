/*
 * Binds course review rows with avatar, name, time and text. Long text is held to the layout's
 * line limit and gets a tap-to-expand control, and a bottom spacer shows on the last row only.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.text.Layout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.vocational_education.bean.VEAppraiseTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQCourseAppraiseAdapter extends SuperAdapter<VEAppraiseTotalBean.VEAppraiseBean> {
    public BQCourseAppraiseAdapter(Context context, List<VEAppraiseTotalBean.VEAppraiseBean> items) {
        super(context, items, R.layout.layout_bq_course_appraise_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final VEAppraiseTotalBean.VEAppraiseBean item) {
        ImageView imgHead = holder.findViewById(R.id.imgHead);
        ImageGlideUtil.setCircleImage(mContext, imgHead, item.userhead);
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.uaername);
        TextView tvTime = holder.findViewById(R.id.tvTime);
        tvTime.setText(item.createtime);
        final TextView tvContent = holder.findViewById(R.id.tvContent);
        // The collapsed limit from the layout is kept so a recycled row starts collapsed.
        if (tvContent.getTag(R.id.tvContent) == null) {
            tvContent.setTag(R.id.tvContent, tvContent.getMaxLines());
        }
        tvContent.setMaxLines((Integer) tvContent.getTag(R.id.tvContent));
        tvContent.setText(item.info);
        final TextView tvDetail = holder.findViewById(R.id.tvDetail);
        // Posted so the check runs after the TextView has laid out the new text; before layout
        // getLayout can return null and the line count still reflects old content.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = tvContent.getLineCount();
                Layout layout = tvContent.getLayout();
                // An ellipsis on the last visible line means the text was cut at the line limit.
                int ellipsisCountOfLine = layout.getEllipsisCount(lineCount - 1);
                if (ellipsisCountOfLine > 0) {
                    tvDetail.setVisibility(View.VISIBLE);
                    tvDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Expanding raises the limit to 100 lines; a later bind of this view
                            // restores the stored limit from the tag.
                            tvContent.setMaxLines(100);
                            tvDetail.setVisibility(View.GONE);
                        }
                    });
                } else {
                    tvDetail.setVisibility(View.GONE);
                }
            }
        });
        View viewBottom = holder.findViewById(R.id.viewBottom);
        // True only for the final row, since positions run from 0 to getItemCount() - 1.
        if (getItemCount() == layoutPosition + 1) {
            viewBottom.setVisibility(View.VISIBLE);
        } else {
            viewBottom.setVisibility(View.GONE);
        }
    }
}
