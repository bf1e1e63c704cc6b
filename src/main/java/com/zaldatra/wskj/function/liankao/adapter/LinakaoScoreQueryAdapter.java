/*
 * Binds one row per exam course in the score query list, showing course name, score, a two-style
 * "rank / total" ranking and a view link. The ispub flag controls all three result fields:
 * unpublished rows show "--" and hide the link.
 */
package com.zaldatra.wskj.function.liankao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.liankao.bean.LiankaoGoodsTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 联考成绩查询内容
 */
public class LinakaoScoreQueryAdapter extends SuperAdapter<LiankaoGoodsTotalBean.GoodsBean> {

    /**
     * Pixels per sp, cached once so onBind can turn sp sizes into the pixel sizes that
     * AbsoluteSizeSpan takes.
     */
    float mScaledDensity;

    public LinakaoScoreQueryAdapter(Context context, List<LiankaoGoodsTotalBean.GoodsBean> items) {
        super(context, items, R.layout.item_liankao_score_query_content);
        mScaledDensity = mContext.getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, LiankaoGoodsTotalBean.GoodsBean item) {
        //是否发布
        boolean isPublished = "1".equals(item.ispub);

        TextView tvSubject = holder.findViewById(R.id.tvSubject);
        tvSubject.setText(item.coursename);

        TextView tvScore = holder.findViewById(R.id.tvScore);
        // Only the exact string "1" counts as published; null or any other value shows "--".
        tvScore.setText(isPublished ? item.getscore : "--");

        TextView tvRanking = holder.findViewById(R.id.tvRanking);
        String examSort = item.examsort;
        int rankingPrefixLength = 1;
        if (!TextUtils.isEmpty(item.examsort)) {
            // For examsort "12" and max_rank "300" the text is "12 / 300". The prefix length is 3,
            // covering "12 ", which is styled 14sp dark, and "/ 300" is styled 12sp grey.
            rankingPrefixLength = examSort.length() + 1;//排名及其后空格的长度
        } else {
            // With no rank the text becomes "0 / max_rank" and the prefix length stays 1, so only
            // "0" takes the large style and the space joins the grey part.
            examSort = "0";
        }
        String ranking = examSort + " / " + item.max_rank;
        int rankingLength = ranking.length();

        SpannableString spannableString = new SpannableString(ranking);
        //前半部分样式
        AbsoluteSizeSpan sizeSpanFirst = new AbsoluteSizeSpan((int) (mScaledDensity * 14));
        spannableString.setSpan(sizeSpanFirst, 0, rankingPrefixLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpanFirst = new ForegroundColorSpan(Color.parseColor("#333333"));
        spannableString.setSpan(colorSpanFirst, 0, rankingPrefixLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //后半部分样式
        AbsoluteSizeSpan sizeSpanSecond = new AbsoluteSizeSpan((int) (mScaledDensity * 12));
        spannableString.setSpan(sizeSpanSecond, rankingPrefixLength, rankingLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpanSecond = new ForegroundColorSpan(Color.parseColor("#999999"));
        spannableString.setSpan(colorSpanSecond, rankingPrefixLength, rankingLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The span is built for every row, but it is shown only when the row is published.
        tvRanking.setText(isPublished ? spannableString : "--");

        TextView tvLook = holder.findViewById(R.id.tvLook);
        tvLook.setVisibility(isPublished ? View.VISIBLE : View.INVISIBLE);

        View viewLine = holder.findViewById(R.id.viewLine);
        if (layoutPosition == getItemCount() - 1) {
            viewLine.setVisibility(View.INVISIBLE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }

    }
}
