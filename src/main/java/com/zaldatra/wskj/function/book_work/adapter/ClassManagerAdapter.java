/*
 * Lists classes for management. Rows whose enum is not content get the shared empty-state layout;
 * content rows show the class name and member count. A QR-code icon appears only when the class
 * has a qrcode value. Code, delete, edit and detail taps go to the OnBookWorkClassMangerListener,
 * and the adapter keeps no selection or other state of its own.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.ClassBean;
import com.zaldatra.wskj.function.book_work.enun.BookWorkIndexEnum;
import com.zaldatra.wskj.function.book_work.imp.OnBookWorkClassMangerListener;
import com.zaldatra.wskj.function.book_work.util.BookWorkEmptyUtil;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ClassManagerAdapter extends SuperAdapter<ClassBean> {

    /**
     * May be null; every click handler checks it before calling.
     */
    private OnBookWorkClassMangerListener mListener;

    public ClassManagerAdapter(Context context, List<ClassBean> items, OnBookWorkClassMangerListener listener) {
        super(context, items, new SimpleMulItemViewType<ClassBean>() {
            @Override
            public int getItemViewType(int position, ClassBean classBean) {
                // The view type is the enum ordinal.
                return classBean.bookWorkIndexEnum.ordinal();
            }

            @Override
            public int getLayoutId(int viewType) {
                // Any view type other than the content ordinal falls back to the empty layout.
                if (viewType == BookWorkIndexEnum.content.ordinal()) {
                    return R.layout.item_book_work_class_manager;
                } else {
                    return R.layout.item_book_work_index_empty;
                }
            }
        });
        mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final ClassBean item) {
        if (viewType == BookWorkIndexEnum.empty.ordinal()) {
            // Empty rows carry no class data, so only the message and image are set.
            BookWorkEmptyUtil.setEmptyView(holder.itemView, "您还没有创建班级", R.mipmap.icon_bq_default_no_goods);
        } else {
            TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
            tvTitle.setText(item.name);
            TextView tvPerson = (TextView) holder.findViewById(R.id.tvPerson);
            tvPerson.setText("人数：" + item.usercounts);
            ImageView imgCode = (ImageView) holder.findViewById(R.id.imgCode);
            // Both branches set visibility because a recycled row may still show the icon from a
            // class that had a code.
            if (!TextUtils.isEmpty(item.qrcode)) {
                imgCode.setVisibility(View.VISIBLE);
            } else {
                imgCode.setVisibility(View.GONE);
            }

            // The listener is attached even when the icon is GONE. A GONE view receives no taps,
            // so only classes with a qrcode can reach showCode.
            imgCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.showCode(layoutPosition, item);
                    }
                }
            });

            ImageView imgDelete = (ImageView) holder.findViewById(R.id.imgDelete);
            ImageView imgEdit = (ImageView) holder.findViewById(R.id.imgEdit);

            // layoutPosition is the row's index at bind time, passed so the caller can find the
            // row to remove or refresh.
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.deleteClass(layoutPosition, item);
                    }
                }
            });

            imgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.editClass(layoutPosition, item);
                    }
                }
            });

            // A tap elsewhere on the row opens the class detail and passes no position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.skipToDetail(item);
                    }
                }
            });
        }
    }
}
