/*
 * Lists assigned work, showing each item's title and its start and end times, with delete, edit
 * and statistics icons on every row. Each icon tap goes to the nested OnWorkListListener with the
 * item and the layout position from when the row was bound. The row itself has no click handler,
 * and a null listener makes every tap a no-op.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.BookWorkTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class WorkListAdapter extends SuperAdapter<BookWorkTotalBean.WorkBean> {

    /**
     * Set once in the constructor and checked for null on every click.
     */
    private OnWorkListListener mOnWorkListListener;

    public WorkListAdapter(Context context, List<BookWorkTotalBean.WorkBean> items, OnWorkListListener onWorkListListener) {
        super(context, items, R.layout.item_work);
        mOnWorkListListener = onWorkListListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BookWorkTotalBean.WorkBean item) {
        TextView title = holder.findViewById(R.id.tvName);
        title.setText(item.title);
        TextView tvTime = holder.findViewById(R.id.tvTime);
        // Plain concatenation: a start of "a" and an end of "b" shows as "a - b", and a null value
        // shows as "null".
        tvTime.setText(item.starttime+" - "+item.endtime);
        ImageView imgDelete = holder.findViewById(R.id.imgDelete);
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnWorkListListener!=null){
                    // The arguments are item then position, the reverse of the order
                    // ClassWorkAdapter uses for its listener.
                    mOnWorkListListener.deleteWork(item,layoutPosition);
                }
            }
        });
        ImageView imgEdit = holder.findViewById(R.id.imgEdit);
        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnWorkListListener!=null){
                    mOnWorkListListener.editWork(item,layoutPosition);
                }
            }
        });
        ImageView imgNum = holder.findViewById(R.id.imgNum);
        imgNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnWorkListListener!=null){
                    mOnWorkListListener.skipToStatistical(item,layoutPosition);
                }
            }
        });
    }

    /**
     * One callback for each row icon; each gets the bean and the position the row had when it was
     * bound.
     */
    public interface OnWorkListListener{
        void deleteWork(BookWorkTotalBean.WorkBean workBean,int position);
        void editWork(BookWorkTotalBean.WorkBean workBean,int position);
        void skipToStatistical(BookWorkTotalBean.WorkBean workBean,int position);
    }
}
