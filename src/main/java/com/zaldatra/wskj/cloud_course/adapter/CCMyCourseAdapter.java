/*
 * Shows a plain course list in which each row, using one layout, displays the bean's image through
 * ImageGlideUtil, its course name and its study_desc text; it adds no click handling or per-row
 * state.
 */
package com.zaldatra.wskj.cloud_course.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.cloud_course.bean.CCFineCourseBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CCMyCourseAdapter extends SuperAdapter<CCFineCourseBean> {
    public CCMyCourseAdapter(Context context, List<CCFineCourseBean> items) {
        super(context, items, R.layout.layout_cc_my_course_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int i, CCFineCourseBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImage(mContext, imgIcon, item.img);

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.course);

        TextView tvInfo = holder.findViewById(R.id.tvInfo);
        // The info line shows study_desc exactly as given, with no formatting or fallback for an
        // empty value.
        tvInfo.setText(item.study_desc);
    }
}
