/*
 * Shows each collected course as its title beside the same fixed course icon; nothing else from
 * the bean is used and no click handling is set.
 */
package com.zaldatra.wskj.textual.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.textual.bean.CourseCollectBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class MyCourseCollectAdapter extends SuperAdapter<CourseCollectBean.CourseBean> {

    public MyCourseCollectAdapter(Context context, List<CourseCollectBean.CourseBean> items) {
        super(context, items, R.layout.layout_my_collect_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CourseCollectBean.CourseBean item) {
        ((ImageView) holder.findViewById(R.id.imgIcon)).setImageResource(R.mipmap.icon_certificate_course_label);
        ((TextView) holder.findViewById(R.id.tvName)).setText(item.getTitle());
    }

}
