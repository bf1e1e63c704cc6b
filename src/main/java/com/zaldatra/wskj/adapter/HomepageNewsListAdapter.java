/*
 * Binds a news row's title and hides the divider under the last row.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.HomepageBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HomepageNewsListAdapter extends SuperAdapter<HomepageBean.ArticleBean> {
    public HomepageNewsListAdapter(Context context, List<HomepageBean.ArticleBean> items) {
        super(context, items, R.layout.layout_homepage_news_list_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomepageBean.ArticleBean bean) {
        ((TextView)holder.findViewById(R.id.tvTitle)).setText(bean.title);
        View viewLine = holder.findViewById(R.id.viewLine);
        // getItemCount() - 1 is the last index. With three articles, rows 0 and 1 keep the line
        // and row 2 hides it. The else branch restores the line on a recycled row.
        if (layoutPosition == getItemCount() - 1) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
    }
}
