/*
 * Lists a chapter's words, one row per WordBean, with the word on a single ellipsized line and its
 * meaning beneath. A divider is drawn under every row except the last.
 */
package com.zaldatra.wskj.function.just_vocabulary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ChapterSubAdapter extends SuperAdapter<WordTotalBean.WordBean> {

    public ChapterSubAdapter(Context context, List<WordTotalBean.WordBean> items) {
        super(context, items, R.layout.item_chaptersub_word);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, WordTotalBean.WordBean item) {

        //设置名称
        TextView tvName = (TextView) holder.findViewById(R.id.tvName);
        tvName.setText(item.words);
        //设置意思
        TextView tvMean = (TextView) holder.findViewById(R.id.tvMean);
        //判断中文是否过长
        if (!TextUtils.isEmpty(item.meaning) && item.meaning.contains("<br>")) {
            // The meaning may contain "<br>" markers, and each one becomes a newline. For example,
            // "a<br>b" shows as two lines; a meaning without markers is set as is.
            String chinese2 = item.meaning.replace("<br>", "\n");
            tvMean.setText(chinese2);
        } else {
            tvMean.setText(item.meaning);
        }
        //单行显示
        tvName.setSingleLine(true);
        tvName.setEllipsize(TextUtils.TruncateAt.END);
        //设置线条
        View viewLine = (View) holder.findViewById(R.id.viewLine);
        // The row's position is compared with getItemCount() at bind time. Only the final row, at
        // index count minus 1, hides its divider.
        if (position == getItemCount() - 1) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
    }

}
