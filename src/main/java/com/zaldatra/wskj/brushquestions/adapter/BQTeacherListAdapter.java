/*
 * Binds one teacher per list row: comment tags go into a flow layout built fresh on each bind, up
 * to two labels show in a label strip, and the text fields and portrait are filled from the bean.
 * A row with no comments hides the comment heading, and a row with no labels hides the whole label
 * strip.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.view.FlowLayout;
import com.zaldatra.wskj.vocational_education.bean.VETeacherTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQTeacherListAdapter extends SuperAdapter<VETeacherTotalBean.TeacherBean> {
    public BQTeacherListAdapter(Context context, List<VETeacherTotalBean.TeacherBean> items) {
        super(context, items, R.layout.layout_bq_teacher_list_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, VETeacherTotalBean.TeacherBean item) {
        RelativeLayout rlAffect = holder.findViewById(R.id.rlAffect);
        // A recycled row may still hold the previous teacher's flow layout, so the container is
        // emptied before anything is added; without this, comment tags would pile up across binds.
        rlAffect.removeAllViews();
        TextView tvAffectTip = holder.findViewById(R.id.tvAffectTip);
        // A null comment list and an empty one both count as no comments.
        if (item.teacher_comment != null && item.teacher_comment.size() > 0) {
            tvAffectTip.setVisibility(View.VISIBLE);
            // A new flow layout is made on every bind that has comments; it fills the container's
            // width and wraps its height.
            FlowLayout flowLayout = new FlowLayout(mContext);
            flowLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            rlAffect.addView(flowLayout);
            for (int i = 0; i < item.teacher_comment.size(); i++) {
                // Each comment gets its own inflated tag view. Inflating with a null parent means
                // the root layout parameters from the tag XML are not applied.
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_bq_teacher_study_affect_item, null);
                TextView tvItem = itemView.findViewById(R.id.tvItem);
                tvItem.setText(item.teacher_comment.get(i).info);
                flowLayout.addView(itemView);
            }
        } else {
            tvAffectTip.setVisibility(View.GONE);
        }
        holder.<TextView>findViewById(R.id.tvTeacher).setText(item.teacher);
        LinearLayout llLabel = holder.findViewById(R.id.llLabel);
        if (item.labels != null && item.labels.size() > 0) {
            llLabel.setVisibility(View.VISIBLE);
            TextView tvLabelOne = (TextView) holder.findViewById(R.id.tvLabelOne);
            // The first label shows whenever any label exists, and only the first two labels are
            // ever displayed.
            tvLabelOne.setText(item.labels.get(0));
            TextView tvLabelTwo = (TextView) holder.findViewById(R.id.tvLabelTwo);
            if (item.labels.size() > 1) {
                tvLabelTwo.setVisibility(View.VISIBLE);
                tvLabelTwo.setText(item.labels.get(1));
                // The line count is known only after layout, so the check is posted to run after
                // the view is measured. A second label that wraps onto more than one line is then
                // hidden, which leaves only the first label.
                tvLabelTwo.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tvLabelTwo.getLineCount() > 1) {
                            tvLabelTwo.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                tvLabelTwo.setVisibility(View.GONE);
            }
        } else {
            llLabel.setVisibility(View.GONE);
        }
        (holder.<TextView>findViewById(R.id.tvFeature)).setText(item.feature);
        (holder.<TextView>findViewById(R.id.tvInfo)).setText(item.info);
        ImageView imgTeacher = holder.findViewById(R.id.imgTeacher);
        ImageGlideUtil.setDefaultMatrixImage(mContext, imgTeacher, item.img);
    }
}
