/*
 * Binds each lesson entry: a square icon, a title with an optional bracketed summary of lesson
 * count and hours, an optional study note, and a divider hidden under the last row. Tapping a row
 * opens VECoursePlayActivity with the entry's vsuit_id, but only for a logged-in user and a lesson
 * count of at least one.
 */
package com.zaldatra.wskj.textual.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.platform.bean.GoodsBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.vocational_education.activity.VECoursePlayActivity;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CourseAuditionListChildAdapter extends SuperAdapter <GoodsBean.CurChildBean>{

    public CourseAuditionListChildAdapter(Context context, List<GoodsBean.CurChildBean> items) {
        super(context, items, R.layout.layout_course_audition_child_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, GoodsBean.CurChildBean item) {

        ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImageNoCorner(mContext, imgIcon, item.getIconImg(), ImageGlideUtil.TYPE_SQUARE);
        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);

        // Example: lessoncounts "12" and hours "3.5" give title + "【12讲，3.5小时】". Hours alone give
        // "【3.5小时】". If neither parses above zero, no brackets are added.
        StringBuilder sb = new StringBuilder();
        if (DataConversionUtil.parseInteger(item.lessoncounts) > 0)
            sb.append(item.lessoncounts + "讲");
        if (DataConversionUtil.parseFloat(item.hours) > 0) {
            if (!TextUtils.isEmpty(sb))
                sb.append("，");
            sb.append(item.hours + "小时");
        }
        String corner = TextUtils.isEmpty(sb) ? "" : "【" + sb.toString() + "】";
        tvTitle.setText(item.title + corner);

        TextView tvTip = (TextView) holder.findViewById(R.id.tvTip);
        if (!TextUtils.isEmpty(item.study_desc)) {
            tvTip.setText(item.study_desc);
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
        }

        View viewLine = holder.findViewById(R.id.viewLine);
        // Only the last row drops its divider; the others show it again after recycling.
        if (layoutPosition == getItemCount() - 1) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check comes first and returns without opening anything when it fails.
                // An empty lessoncounts is also rejected before parsing.
                if (!HomeLoginUtils.isLogin(mContext)) return;
                if (!TextUtils.isEmpty(item.lessoncounts) && DataConversionUtil.parseInteger(item.lessoncounts) >= 1)
                    VECoursePlayActivity.skipToCurrent(mContext, null, item.vsuit_id, null, false, true, 0, 0, null, null);
            }
        });
    }
}
