/*
 * Shows the same two-slice sector chart in every row: a 25% green slice flagged as max and a 75%
 * orange slice carrying extra max settings. The row's string is never read.
 */
package com.zaldatra.wskj.cloud_course.adapter;

import android.content.Context;
import android.graphics.Color;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.view.sector.SectorBean;
import com.zaldatra.wskj.view.sector.SectorView;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CCOpenCourseInfoAdapter extends SuperAdapter<String> {

    public CCOpenCourseInfoAdapter(Context context, List<String> items) {
        super(context, items, R.layout.layout_cc_open_course_info_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        SectorView sectorView = holder.findViewById(R.id.sectorView);
        // A new list is built on each bind and handed to the view, so rows share no chart data.
        ArrayList<SectorBean> dataList = new ArrayList<>();
        SectorBean sectorBean = new SectorBean(25, "25%");
        sectorBean.color = Color.parseColor("#0AD88A");
        sectorBean.textColor = Color.WHITE;
        sectorBean.isMax = true;
        dataList.add(sectorBean);

        SectorBean sectorBean2 = new SectorBean(75, "75%");
        sectorBean2.color = Color.parseColor("#FFC46E");
        sectorBean2.textColor = Color.WHITE;
        sectorBean2.isMax = false;
        sectorBean2.maxValue = 12;
        // Color.parseColor reads eight hex digits with alpha first, so 0x33 gives this colour at
        // about 20% opacity.
        sectorBean2.maxColor = Color.parseColor("#33F09135");
        dataList.add(sectorBean2);

        sectorView.setData(dataList);
    }
}
