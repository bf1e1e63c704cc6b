/*
 * Binds each article entry to a list row that shows only its title in tvTitle; no other field and
 * no click handling is set here.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.HomepageBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ArticleListAdapter extends SuperAdapter<HomepageBean.ArticleBean> {

    public ArticleListAdapter(Context context, List<HomepageBean.ArticleBean> data) {
        super(context, data, R.layout.layout_article_list_item);
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomepageBean.ArticleBean item) {

        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);

    }
}
