/*
 * Holds the views of one row in a swipe-to-delete message list. It passes both layouts to
 * DeleteBaseViewHolder and finds the label icon, title, time and content text inside the content
 * layout.
 */
package com.zaldatra.wskj.brushquestions.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.viewholder.DeleteBaseViewHolder;

public class BQMyMessageViewHolder extends DeleteBaseViewHolder {
    public ImageView imgLabel;
    public TextView tvTitle;
    public TextView tvTime;
    public TextView tvContent;

    public BQMyMessageViewHolder(View itemLayout, View contentLayout) {
        super(itemLayout, contentLayout);
        imgLabel = contentLayout.findViewById(R.id.imgLabel);
        tvTitle = contentLayout.findViewById(R.id.tvTitle);
        tvTime = contentLayout.findViewById(R.id.tvTime);
        tvContent = contentLayout.findViewById(R.id.tvContent);
    }
}
