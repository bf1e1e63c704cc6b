/*
 * Binds teacher cards with a circular avatar, subject and name, showing a right-edge spacer only
 * after the last card.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.bean.BQShopDetailTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQCourseTeacherAdapter extends SuperAdapter<BQShopDetailTotalBean.BQShopTeacherBean> {
    public BQCourseTeacherAdapter(Context context, List<BQShopDetailTotalBean.BQShopTeacherBean> items) {
        super(context, items, R.layout.layout_bq_course_teacher_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final BQShopDetailTotalBean.BQShopTeacherBean item) {
        View viewRight = holder.findViewById(R.id.viewRight);
        // The spacer is set both ways because row views are reused; setting only VISIBLE would
        // leave it on every recycled card.
        if (getItemCount() == layoutPosition + 1) {
            viewRight.setVisibility(View.VISIBLE);
        } else {
            viewRight.setVisibility(View.GONE);
        }
        ImageView imgHead = holder.findViewById(R.id.imgHead);
        // Loads the avatar from item.img through ImageGlideUtil as a circle.
        ImageGlideUtil.setCircleImage(mContext, imgHead, item.img);
        TextView tvSubject = holder.findViewById(R.id.tvSubject);
        tvSubject.setText(item.course);
        TextView tvTeacher = holder.findViewById(R.id.tvTeacher);
        tvTeacher.setText(item.teacher);
    }
}
