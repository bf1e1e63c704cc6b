/*
 * Shows course chapters as cards, each with an optional section title above a nested list of its
 * videos bound by VEStudyCourseChildAdapter.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.vocational_education.bean.VEHomeStudyCourseBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/*
 * 职教  学习  课程适配器
 */
public class VEStudyCourseAdapter extends SuperAdapter<VEHomeStudyCourseBean.ChapterBean> {

    public VEStudyCourseAdapter(Context context, List<VEHomeStudyCourseBean.ChapterBean> mList) {
        super(context, mList, R.layout.layout_ve_study_course);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, VEHomeStudyCourseBean.ChapterBean chapterBean) {
        RelativeLayout rlItem = holder.findViewById(R.id.rlItem);
        TextViewUtil.setBackgroundShape(rlItem);
        TextView tvType = holder.findViewById(R.id.tvType);
        View viewTypeLine = holder.findViewById(R.id.viewType);
        // An empty or null para_name hides both the title and its marker line; otherwise both are
        // shown.
        int visible = TextUtils.isEmpty(chapterBean.para_name) ? View.GONE : View.VISIBLE;
        viewTypeLine.setVisibility(visible);
        tvType.setVisibility(visible);
        tvType.setText(chapterBean.para_name);

        //课程列表
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        // A new child adapter is set on each bind so a recycled card shows this chapter's videos;
        // nested scrolling is off so the outer list does the scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new VEStudyCourseChildAdapter(mContext, chapterBean.videos));
    }
}
