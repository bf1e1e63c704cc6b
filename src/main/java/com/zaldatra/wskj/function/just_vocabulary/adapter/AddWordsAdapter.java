/*
 * Binds each word-package entry to an item_add_words row showing its icon, name and word count. A
 * delete icon and an add label appear only for packages flagged as added. Taps are not handled
 * here but passed to the OnAddWordsListener given at construction: the row body goes to
 * skipToDetail and the delete icon to deleteItem. When the listener is null, both taps do nothing.
 */
package com.zaldatra.wskj.function.just_vocabulary.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordGroupTotalBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 新增词包
 */
public class AddWordsAdapter extends SuperAdapter<WordGroupTotalBean.WordGroupBean> {

    /**
     * Receives row and delete taps. It may be null, in which case each click handler skips the
     * call.
     */
    private OnAddWordsListener mOnAddWordsListener;

    public AddWordsAdapter(Context context, List<WordGroupTotalBean.WordGroupBean> items, OnAddWordsListener onAddWordsListener) {
        super(context, items, R.layout.item_add_words);
        this.mOnAddWordsListener = onAddWordsListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int position, final WordGroupTotalBean.WordGroupBean item) {
        RelativeLayout rlItem = (RelativeLayout) holder.findViewById(R.id.rlItem);
        // 10dp is converted to pixels on every bind, so each row gets the same visual inset on any
        // screen density before the gray background is applied.
        int padding = DensityUtil.dp2px(mContext,10);
        rlItem.setPadding(padding,padding,padding,padding);

        //设置item背景
        TextViewUtil.setBackgroundGaryShape(rlItem);

        //设置图标
        ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImage(mContext, imgIcon, item.img, ImageGlideUtil.TYPE_SQUARE);
        //设置名称
        TextView tvName = (TextView) holder.findViewById(R.id.tvName);
        tvName.setText(item.name);
        //设置信息
        TextView tvInfo = (TextView) holder.findViewById(R.id.tvInfo);
        // Example: wordscounts 120 shows "共 120 词".
        tvInfo.setText("共 " + item.wordscounts + " 词");

        //设置添加
        TextView tvAdd = (TextView) holder.findViewById(R.id.tvAdd);
        //设置删除
        ImageView imgDelete = (ImageView) holder.findViewById(R.id.imgDelete);
        // Only an is_add value of exactly 1 shows both controls. Any other value, including 0,
        // hides them with GONE, so they take no space in the row.
        if (item.is_add == 1) {
            imgDelete.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.VISIBLE);
        } else {
            imgDelete.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);
        }
        //设置删除点击事件
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both handlers are reattached on every bind and capture this bind's item. A
                // recycled row therefore always reports the package it currently shows, not an
                // earlier one.
                if (mOnAddWordsListener != null) {
                    mOnAddWordsListener.deleteItem(item);
                }
            }
        });

        //item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAddWordsListener != null) {
                    mOnAddWordsListener.skipToDetail(item);
                }
            }
        });
    }

    /**
     * Callback contract the hosting screen implements. Both methods receive the bound
     * WordGroupBean itself rather than its adapter position.
     */
    public interface OnAddWordsListener {
        /**
         * 删除item
         *
         * @param wordGroupBean
         */
        void deleteItem(WordGroupTotalBean.WordGroupBean wordGroupBean);

        /**
         * 跳转详情
         * @param wordGroupBean
         */
        void skipToDetail(WordGroupTotalBean.WordGroupBean wordGroupBean);
    }
}
