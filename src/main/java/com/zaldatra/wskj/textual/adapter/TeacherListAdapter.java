/*
 * Binds each teacher summary into the same card layout the detail page uses, filling the name, up
 * to two labels, the text line and the image directly from the item.
 */
package com.zaldatra.wskj.textual.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.vocational_education.bean.VETeacherTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class TeacherListAdapter extends SuperAdapter<VETeacherTotalBean.TeacherBean> {

    public TeacherListAdapter(Context context, List<VETeacherTotalBean.TeacherBean> items) {
        super(context, items, R.layout.layout_ve_home_teacher_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, VETeacherTotalBean.TeacherBean item) {
        TextView tvName = holder.findViewById(R.id.tvName);
        LinearLayout llLabel = holder.findViewById(R.id.llLabel);
        // The label strip is hidden when labels is null or empty. With a single label, tvLabelTwo
        // is explicitly hidden, so a recycled row does not keep a second label from an earlier
        // bind.
        if (item.labels != null && item.labels.size() > 0) {
            llLabel.setVisibility(View.VISIBLE);
            TextView tvLabelOne = holder.findViewById(R.id.tvLabelOne);
            tvLabelOne.setText(item.labels.get(0));
            TextView tvLabelTwo = holder.findViewById(R.id.tvLabelTwo);
            if (item.labels.size() > 1) {
                tvLabelTwo.setText(item.labels.get(1));
                tvLabelTwo.setVisibility(View.VISIBLE);
                // The posted check runs after layout, when getLineCount reflects the wrapped text;
                // a second label needing more than one line is hidden.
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
        tvName.setText(item.teacher);
        TextView tvFeature = holder.findViewById(R.id.tvFeature);
        // The feature slot shows the item's info field here, whereas the detail card fills it from
        // detail.feature.
        tvFeature.setText(item.info);
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setDefaultMatrixImage(mContext, imgIcon, item.img);
    }
}
