/*
 * Shows search results as a plain list of titles, reusing the microlecture item layout.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.HomeMainSearchBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HomeMainSearchAdapter extends SuperAdapter<HomeMainSearchBean.SearchBean> {

    public void replaceDataAll(List<HomeMainSearchBean.SearchBean> list) {
        // A null or empty result list clears the adapter instead of being passed to replaceAll, so
        // the list is emptied rather than left showing the previous results.
        if (list == null || list.size() <= 0) {
            clear();
        } else {
            replaceAll(list);
        }
    }

    public HomeMainSearchAdapter(Context context, List<HomeMainSearchBean.SearchBean> list) {
        super(context, list, R.layout.layout_microlecture_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeMainSearchBean.SearchBean item) {
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);
    }
}
