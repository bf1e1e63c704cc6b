/*
 * Renders one row per chapter with its counts and hands taps to the OnDaibeiChapterListListener
 * given at construction. A tap on the row calls skipToDetail. A tap on one of the three count
 * texts calls skipToLabelTab with the matching LabelEnum and count. With a null listener the rows
 * still show, but taps do nothing.
 */
package com.zaldatra.wskj.function.daibei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.daibei.bean.DaibeiChapterBean;
import com.zaldatra.wskj.function.daibei.bean.LabelEnum;
import com.zaldatra.wskj.function.daibei.imp.OnDaibeiChapterListListener;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 代背 章节列表：点击章节进入学习，点击已理解/未理解/已收藏数量进入对应标签
 */
public class DaibeiChapterListAdapter extends SuperAdapter<DaibeiChapterBean> {
    private OnDaibeiChapterListListener mListener;

    public DaibeiChapterListAdapter(Context context, List<DaibeiChapterBean> items, OnDaibeiChapterListListener listener) {
        super(context, items, R.layout.item_daibei_chapter_list);
        this.mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, final DaibeiChapterBean item) {
        TextViewUtil.setBackgroundGaryShape(viewHolder.itemView);
        TextView tvName = viewHolder.findViewById(R.id.tvName);
        // shortchapter is preferred; an empty one falls back to chapter.
        tvName.setText(TextUtils.isEmpty(item.shortchapter) ? item.chapter : item.shortchapter);
        TextView tvInfo = viewHolder.findViewById(R.id.tvInfo);
        // Missing counts show as 0: kms "12" with a null learn gives 知识数：12    已学习：0.
        tvInfo.setText("知识数：" + getNum(item.kms) + "    已学习：" + getNum(item.learn));

        TextView tvUnder = viewHolder.findViewById(R.id.tvUnder);
        tvUnder.setText("已理解 " + getNum(item.is_ok));
        TextView tvNotUnder = viewHolder.findViewById(R.id.tvNotUnder);
        tvNotUnder.setText("未理解 " + getNum(item.is_not_ok));
        TextView tvCollect = viewHolder.findViewById(R.id.tvCollect);
        tvCollect.setText("已收藏 " + getNum(item.collects));

        // Listeners are set again on every bind, so a recycled holder always reports the item it
        // currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.skipToDetail(item);
                }
            }
        });
        tvUnder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // Passes the raw is_ok string, not the "0" shown on screen, so the listener
                    // can receive null or an empty string.
                    mListener.skipToLabelTab(item, LabelEnum.under, item.is_ok);
                }
            }
        });
        tvNotUnder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.skipToLabelTab(item, LabelEnum.notunder, item.is_not_ok);
                }
            }
        });
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.skipToLabelTab(item, LabelEnum.collect, item.collects);
                }
            }
        });
    }

    /**
     * Null and empty both map to "0".
     */
    private String getNum(String num) {
        return TextUtils.isEmpty(num) ? "0" : num;
    }
}
