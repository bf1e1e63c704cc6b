/*
 * Shows messages in swipe-to-delete rows built by DeleteBaseAdapter. Each row has an unread
 * marker, a name, a title and a time. After layout, the delete button is stretched to the content
 * height. setReadAll marks every loaded message as read in memory and rebinds the list.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.DeleteBaseAdapter;
import com.zaldatra.wskj.adapter.viewholder.DeleteBaseViewHolder;
import com.zaldatra.wskj.bean.MessageBean;
import com.zaldatra.wskj.brushquestions.adapter.viewholder.BQMyMessageViewHolder;

import java.util.List;

public class BQMyMessageAdapter extends DeleteBaseAdapter<MessageBean> {
    public BQMyMessageAdapter(Context context, List<MessageBean> datas) {
        super(context, datas, R.layout.layout_bq_my_message_item, R.layout.layout_bq_sliding_item);
    }

    @Override
    public DeleteBaseViewHolder setViewHolder(View view, View view_delete) {
        return new BQMyMessageViewHolder(view, view_delete);
    }

    /**
     * Changes only the isread field of the beans in memory. A null or empty list does nothing and
     * triggers no refresh.
     */
    public void setReadAll(){
        if (mDatas!=null && mDatas.size()>0){
            for (int i = 0; i <mDatas.size() ; i++) {
                mDatas.get(i).isread = 1;
            }

            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The superclass binds first, and the holder is then cast to BQMyMessageViewHolder, the
        // type setViewHolder returns.
        super.onBindViewHolder(holder, position);
        final BQMyMessageViewHolder viewHolder;
        viewHolder = (BQMyMessageViewHolder) holder;

        // The content height exists only after layout. This listener removes itself on its first
        // callback and copies that height to the delete button.
        viewHolder.rlContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewHolder.rlContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.btn_Delete.getLayoutParams();
                layoutParams.height = viewHolder.rlContent.getHeight();
                viewHolder.btn_Delete.setLayoutParams(layoutParams);

            }
        });

        MessageBean item = mDatas.get(position);
        // Only isread equal to 1 hides the unread marker; any other value shows it.
        if (item.isread == 1){
            viewHolder.imgLabel.setVisibility(View.GONE);
        }else {
            viewHolder.imgLabel.setVisibility(View.VISIBLE);
        }
        // tvTitle shows the message's name field and tvContent shows its title field.
        viewHolder.tvTitle.setText(item.name);
        viewHolder.tvContent.setText(item.title);
        viewHolder.tvTime.setText(item.createtime);
    }
}
