/*
 * Binds the video rows inside one certificate chapter. Each row shows a title, an optional
 * progress line and a divider. Tapping a row opens the course play screen with that video's
 * vsuit_id.
 */
package com.zaldatra.wskj.platform.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.vocational_education.activity.VECoursePlayActivity;
import com.zaldatra.wskj.vocational_education.bean.VEHomeStudyCourseBean;

import java.io.Serializable;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * for 证书课程
 */
public class CertificateCourseChildAdapter extends SuperAdapter<VEHomeStudyCourseBean.VideoBean>
{
    public CertificateCourseChildAdapter(Context context, List<VEHomeStudyCourseBean.VideoBean> items)
    {
        super(context, items, R.layout.layout_certificate_course_child_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, VEHomeStudyCourseBean.VideoBean item)
    {
        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);
        TextView tvInfo = (TextView) holder.findViewById(R.id.tvInfo);
        // The progress text is hidden when it is null or empty, and shown again otherwise so
        // recycled rows stay right.
        if (!TextUtils.isEmpty(item.schedule_str))
        {
            tvInfo.setText(item.schedule_str);
            tvInfo.setVisibility(View.VISIBLE);
        }
        else
        {
            tvInfo.setVisibility(View.GONE);
        }
        View viewLine = holder.findViewById(R.id.viewLine);
        // Only the last row hides its divider. With 4 videos, position 3 hides it and positions 0
        // to 2 show it.
        if (layoutPosition == getItemCount() - 1)
        {
            viewLine.setVisibility(View.GONE);
        }
        else
        {
            viewLine.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The play screen gets one extra, keyed "vsuit_id", holding the tapped video's id.
                String[] keys = new String[]{"vsuit_id"};
                Serializable[] values = new Serializable[]{item.vsuit_id};
                BQActivitySkipUtil.skip(mContext, keys, values, VECoursePlayActivity.class);
            }
        });
    }

}
