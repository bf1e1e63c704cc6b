/*
 * Shows school search results, one row per school, with only the school's partner name bound into
 * the title.
 */
package com.zaldatra.wskj.cloud_school.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_school.bean.CSSChoolTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CSSchoolSearchAdapter extends SuperAdapter<CSSChoolTotalBean.SchoolBean> {

    public CSSchoolSearchAdapter(Context context, List<CSSChoolTotalBean.SchoolBean> items) {
        super(context, items, R.layout.layout_cs_school_search_item);
    }



    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final CSSChoolTotalBean.SchoolBean item) {

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        // No click handling is bound here, so item clicks must be wired up outside this adapter.
        tvTitle.setText(item.partner);
    }

}
