/*
 * Lists certificate course chapters. Each row shows an optional type label with a divider, plus a
 * nested vertical list of that chapter's videos bound by CertificateCourseChildAdapter.
 */
package com.zaldatra.wskj.platform.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.vocational_education.bean.VEHomeStudyCourseBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * for 证书课程列表适配器
 */
public class CertificateCourseAdapter extends SuperAdapter<VEHomeStudyCourseBean.ChapterBean>
{
    public CertificateCourseAdapter(Context context, List<VEHomeStudyCourseBean.ChapterBean> items)
    {
        super(context, items, R.layout.layout_certificate_course_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, VEHomeStudyCourseBean.ChapterBean item)
    {
        TextView tvType = (TextView) holder.findViewById(R.id.tvType);
        tvType.setText(item.getTypeName());
        View typeLine = holder.findViewById(R.id.viewType);
        // The label and its divider line are shown or hidden together, depending on whether the
        // chapter has a type name.
        int visible = TextUtils.isEmpty(item.getTypeName()) ? View.GONE : View.VISIBLE;
        tvType.setVisibility(visible);
        typeLine.setVisibility(visible);

        RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
        // A new layout manager and child adapter are created on every bind. Nested scrolling is
        // turned off so the outer list handles all scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        CertificateCourseChildAdapter adapter = new CertificateCourseChildAdapter(mContext, item.getVideos());
        recyclerView.setAdapter(adapter);
    }

}
