/*
 * Row holder for a download entry with a selection icon, title, progress bar, rate, space and
 * state icon. The base class places the content view inside a swipe row, and this class then finds
 * these widgets in that content view.
 */
package com.zaldatra.wskj.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldatra.wskj.R;

public class ChapterDownloadingViewHolder extends DeleteBaseViewHolder {
    public ImageView imgSelect;
    public TextView tvTitle;
    public ProgressBar progressBar;
    public TextView tvRate;
    public TextView tvSpace;
    public ImageView imgState;

    public ChapterDownloadingViewHolder(View itemView, View contentView) {
        super(itemView, contentView);
        // These lookups search only contentView's subtree, so the ids here just need to be unique
        // inside the content layout, not across the whole row.
        imgSelect = contentView.findViewById(R.id.imgSelect);
        tvTitle = contentView.findViewById(R.id.tvTitle);
        progressBar = contentView.findViewById(R.id.progressBar);
        tvRate = contentView.findViewById(R.id.tvRate);
        tvSpace = contentView.findViewById(R.id.tvSpace);
        imgState = contentView.findViewById(R.id.imgState);
    }
}
