/*
 * Loads micro-lecture course items into a list, with one row per item that shows only its name in
 * tvTitle. Callers refresh the whole list through replaceDataAll, which either swaps in new data
 * or empties the adapter.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.WkCourseListBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 描述：我的网校-微课列表
 */

public class MicrolectureCourseListAdapter extends SuperAdapter<WkCourseListBean.WkCourseBean> {

    public MicrolectureCourseListAdapter(Context context, List<WkCourseListBean.WkCourseBean> data) {
        super(context, data, R.layout.layout_microlecture_item);

    }

    /**
     * A null or empty list clears every row rather than being handed to replaceAll, so no stale
     * courses stay on screen.
     */
    public void  replaceDataAll(List<WkCourseListBean.WkCourseBean> data){
        if (data!=null&&data.size()>0){
            replaceAll(data);
        }else {
            clear();
        }
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, WkCourseListBean.WkCourseBean item) {
        TextView tvTitle=holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.wkname);
    }

}
