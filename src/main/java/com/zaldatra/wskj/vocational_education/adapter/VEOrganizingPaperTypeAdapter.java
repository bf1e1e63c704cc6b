/*
 * Lists paper question types, one row each showing the type name followed by its random_count in
 * green and " 题". The separator line is hidden only under the last row.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.vocational_education.bean.VEHomeStudyPaperBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VEOrganizingPaperTypeAdapter extends SuperAdapter<VEHomeStudyPaperBean.GroupTopicBean> {

    public VEOrganizingPaperTypeAdapter(Context context, List<VEHomeStudyPaperBean.GroupTopicBean> items) {
        super(context, items, R.layout.layout_ve_organizing_paper_type_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, VEHomeStudyPaperBean.GroupTopicBean item) {
        View viewLine = (View) holder.findViewById(R.id.viewLine);
        // Same test as position == count - 1; with 3 items only position 2 loses its line.
        if (getItemCount() == layoutPosition + 1) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
        TextView mTvType = (TextView) holder.findViewById(R.id.tvType);
        // typenm and random_count are joined into the HTML string unescaped, so any markup in
        // typenm is rendered by Html.fromHtml.
        mTvType.setText(Html.fromHtml(item.typenm + "：" + "<font color='#0FC29A'>" + item.random_count + "</font>" + " 题"));
    }
}
