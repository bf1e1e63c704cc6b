/*
 * Base holder for rows with a sliding delete button. It finds the fixed row parts in itemView,
 * then adds the caller's content view into the rlContent container, so subclasses supply only
 * their own content layout.
 */
package com.zaldatra.wskj.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.view.SlidingButtonView;

public class DeleteBaseViewHolder extends RecyclerView.ViewHolder {
    public SlidingButtonView slidingButtonView;
    public TextView btn_Delete;
    public LinearLayout layout_content;
    public RelativeLayout rl_left;
    public RelativeLayout rlContent;

    public DeleteBaseViewHolder(View itemView,View contentView) {
        super(itemView);
        slidingButtonView = itemView.findViewById(R.id.slidingButtonView);
        layout_content = itemView.findViewById(R.id.layout_content);
        btn_Delete = itemView.findViewById(R.id.tv_delete);
        rl_left = itemView.findViewById(R.id.rl_left);
        rlContent = itemView.findViewById(R.id.rlContent);
        // itemView must have an rlContent view, or the lookup yields null and this call throws.
        // contentView must not already have a parent, since ViewGroup.addView rejects an attached
        // child.
        rlContent.addView(contentView);

    }

}
