/*
 * Row holder for a message entry with a sliding delete button. It finds the read icon, type, time
 * and info views in the content view after the base class has attached it.
 */
package com.zaldatra.wskj.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;

public class MyMessageListViewHolder extends DeleteBaseViewHolder {
    public ImageView mImgRead;
    public TextView mTvType;
    public TextView mTvTime;
    public TextView mTvInfo;

    public MyMessageListViewHolder(View itemView, View contentView) {
        super(itemView, contentView);
        // The fields keep the m prefix while the ids do not.
        mImgRead = contentView.findViewById(R.id.imgRead);
        mTvType = contentView.findViewById(R.id.tvType);
        mTvTime = contentView.findViewById(R.id.tvTime);
        mTvInfo = contentView.findViewById(R.id.tvInfo);
    }
}
