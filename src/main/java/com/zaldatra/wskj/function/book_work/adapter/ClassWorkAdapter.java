/*
 * Binds a class's work list into a RecyclerView, drawing each WorkBean either as a full work row
 * or as an empty placeholder according to its bookWorkIndexEnum. That enum's ordinal is the view
 * type, and the same ordinal picks the layout and tells onBind which branch to run. Taps on the
 * statistics, delete and edit icons and on the row itself go to the OnClassWorkListener passed in;
 * if it is null, taps do nothing.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.BookWorkTotalBean;
import com.zaldatra.wskj.function.book_work.enun.BookWorkIndexEnum;
import com.zaldatra.wskj.function.book_work.imp.OnClassWorkListener;
import com.zaldatra.wskj.function.book_work.util.BookWorkEmptyUtil;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ClassWorkAdapter extends SuperAdapter<BookWorkTotalBean.WorkBean> {

    /**
     * May be null; each click handler checks it before calling.
     */
    private OnClassWorkListener mListener;

    public ClassWorkAdapter(Context context, List<BookWorkTotalBean.WorkBean> items, OnClassWorkListener listener) {
        super(context, items, new SimpleMulItemViewType<BookWorkTotalBean.WorkBean>() {
            @Override
            public int getItemViewType(int i, BookWorkTotalBean.WorkBean workBean) {
                // Returning the enum ordinal keeps this value and the comparisons in getLayoutId
                // and onBind in step, since all three use ordinal().
                return workBean.bookWorkIndexEnum.ordinal();
            }

            @Override
            public int getLayoutId(int viewType) {
                // Only the content ordinal gets the work row; every other view type, empty
                // included, gets the empty-state layout.
                if (viewType == BookWorkIndexEnum.content.ordinal()){
                    return R.layout.item_class_work_list;
                }else {
                    return R.layout.item_book_work_index_empty;
                }
            }
        });
        mListener = listener;
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BookWorkTotalBean.WorkBean item) {
        // Placeholder items carry no work data, so this returns before any field of item is read.
        if (viewType == BookWorkIndexEnum.empty.ordinal()){
            BookWorkEmptyUtil.setEmptyView(holder.getItemView(),"您还没有布置作业",R.mipmap.icon_bq_default_no_goods);
            return;
        }
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);
        TextView tvLabel = holder.findViewById(R.id.tvLabel);
        tvLabel.setText(item.tips);
        // Expired work gets the alternate date background; the label text is item.tips either way.
        if (!item.is_expired){
            tvLabel.setBackgroundResource(R.drawable.shape_work_date_bg);
        }
        else {
            tvLabel.setBackgroundResource(R.drawable.shape_work_date_out_bg);
        }


        ImageView imgStatis = holder.findViewById(R.id.imgStatis);
        // The handler keeps the position the row had when it was bound.
        imgStatis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener!=null){
                    mListener.statisWork(layoutPosition,item);
                }
            }
        });

        ImageView imgDelete = holder.findViewById(R.id.imgDelete);
        ImageView imgEdit = holder.findViewById(R.id.imgEdit);

        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener!=null){
                    mListener.deleteWork(layoutPosition,item);
                }
            }
        });

        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener!=null){
                    mListener.editWork(layoutPosition,item);
                }
            }
        });

        // A tap elsewhere on the row opens the detail and passes only the item, not its position.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener!=null){
                    mListener.skipToDetail(item);
                }
            }
        });
    }
}
