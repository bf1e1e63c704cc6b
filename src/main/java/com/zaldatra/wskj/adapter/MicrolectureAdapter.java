/*
 * Lists microlecture books, showing only each book's title in one row layout.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.WkBookListBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class MicrolectureAdapter extends SuperAdapter<WkBookListBean.WkBookBean> {


    public MicrolectureAdapter(Context context, List<WkBookListBean.WkBookBean> items) {
        super(context, items, R.layout.layout_microlecture_item);
    }

    /**
     * A null or empty list clears the adapter instead of going to replaceAll, so the list ends up
     * empty in either case.
     */
    public void replaceDataAll(List<WkBookListBean.WkBookBean> list) {
        if (list != null && list.size() > 0) {
            replaceAll(list);
        } else {
            clear();
        }
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, WkBookListBean.WkBookBean bean) {
        ((TextView) holder.findViewById(R.id.tvTitle)).setText(bean.title);
    }
}
