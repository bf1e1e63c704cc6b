/*
 * Binds message rows on top of DeleteBaseAdapter's swipe-delete handling, showing an unread dot,
 * type name, creation time and title for each MessageBean. setReadAll marks every loaded message
 * as read in place and refreshes the list. Each bind stretches the delete button to its row's
 * height after layout.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.viewholder.DeleteBaseViewHolder;
import com.zaldatra.wskj.adapter.viewholder.MyMessageListViewHolder;
import com.zaldatra.wskj.bean.MessageBean;

import java.util.List;

public class MyMessageListAdapter extends DeleteBaseAdapter<MessageBean> {


    public MyMessageListAdapter(Context context, List<MessageBean> data) {
        super(context,data ,R.layout.layout_message_list_item );

    }

    @Override
    public DeleteBaseViewHolder setViewHolder(View itemview, View deleteView) {
        return new MyMessageListViewHolder(itemview,deleteView);
    }

    /**
     * A null or empty list returns without a refresh. Otherwise every item gets isread 1, so all
     * unread dots disappear on the rebind.
     */
    public void setReadAll(){
        if (mDatas!=null&&mDatas.size()>0){
            for (int i=0;i<mDatas.size();i++){
               mDatas.get(i).isread=1;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final MyMessageListViewHolder viewHolder= (MyMessageListViewHolder) holder;
        MessageBean messageBean=mDatas.get(position);
        // Only isread equal to 1 hides the dot, and 0 or any other value shows it. Both branches
        // set visibility because holders are reused.
        if (messageBean.isread==1){
            viewHolder.mImgRead.setVisibility(View.GONE);
        }else {
            viewHolder.mImgRead.setVisibility(View.VISIBLE);
        }
        viewHolder.mTvType.setText(messageBean.name);
        viewHolder.mTvTime.setText(messageBean.createtime);
        viewHolder.mTvInfo.setText(messageBean.title);
        // The listener removes itself on its first layout pass, then sets btn_Delete to
        // rlContent's measured height; 80px of content gives an 80px button.
        viewHolder.rlContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewHolder.rlContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) viewHolder.btn_Delete.getLayoutParams();
                //获取当前控件的布局对象
                int height=viewHolder.rlContent.getHeight();
                layoutParams.height=height;
                viewHolder.btn_Delete.setLayoutParams(layoutParams);
            }
        });

    }
}
