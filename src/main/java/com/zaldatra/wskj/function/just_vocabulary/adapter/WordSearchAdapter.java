/*
 * Lists word search results, one row per WordBean showing the word text, with a divider under
 * every row except the last.
 */
package com.zaldatra.wskj.function.just_vocabulary.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 单词搜索列表
 */
public class WordSearchAdapter extends SuperAdapter<WordTotalBean.WordBean> {

    public WordSearchAdapter(Context context, List<WordTotalBean.WordBean> items) {
        super(context, items, R.layout.item_work_chapter_child);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, WordTotalBean.WordBean item) {

        //设置名称
        TextView tvName = (TextView) holder.findViewById(R.id.tvName);
        tvName.setText(item.words);

        //设置线条
        View viewLine = (View) holder.findViewById(R.id.viewLine);
        // The last row, at index getItemCount() - 1, hides its divider. For example, among 5
        // results only row 4 does.
        if (position == getItemCount() - 1){
            viewLine.setVisibility(View.GONE);
        }else{
            viewLine.setVisibility(View.VISIBLE);
        }
    }

}
