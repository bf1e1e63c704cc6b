/*
 * Binds teacher entries to rows of the teacher list layout: a circular-cropped photo loaded from
 * the item's img through ImageGlideUtil, the teacher field on the name line and the name field on
 * the info line.
 */
package com.zaldatra.wskj.cloud_course.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.vocational_education.bean.VETeacherTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CCTeacherListAdapter extends SuperAdapter<VETeacherTotalBean.TeacherBean> {

    public CCTeacherListAdapter(Context context, List<VETeacherTotalBean.TeacherBean> items) {
        super(context, items, R.layout.layout_cc_teacher_list_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, VETeacherTotalBean.TeacherBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setCircleImage(mContext, imgIcon, item.img);
        TextView tvName = holder.findViewById(R.id.tvName);
        // tvName shows item.teacher while tvInfo below shows item.name.
        tvName.setText(item.teacher);
        TextView tvInfo = holder.findViewById(R.id.tvInfo);
        tvInfo.setText(item.name);
    }
}
