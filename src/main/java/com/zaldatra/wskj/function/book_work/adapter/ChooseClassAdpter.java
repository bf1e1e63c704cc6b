/*
 * Drives a single-choice class picker. Content rows show the class name, a member count and a
 * choose or unchoose icon, while empty rows show the shared empty-state view. Tapping a row stores
 * its id and name as the selection, redraws every row so only that row shows the chosen icon, and
 * notifies the OnChooseWorkListener. The caller then reads the choice through getSelectId and
 * getSelectName.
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
import com.zaldatra.wskj.function.book_work.imp.OnChooseWorkListener;
import com.zaldatra.wskj.function.book_work.util.BookWorkEmptyUtil;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ChooseClassAdpter extends SuperAdapter<ClassBean> {

    /**
     * Starts as the id passed to the constructor and changes only when a row is tapped.
     */
    private String mSelectId;

    /**
     * Stays null until a row is tapped, even when a starting id was given, because the constructor
     * sets only the id.
     */
    private String mSelectName;

    private OnChooseWorkListener mListener;

    public ChooseClassAdpter(Context context, List<ClassBean> items, String selectId, OnChooseWorkListener listener) {
        super(context, items, new SimpleMulItemViewType<ClassBean>() {
            @Override
            public int getItemViewType(int position, ClassBean classBean) {
                return classBean.bookWorkIndexEnum.ordinal();
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == BookWorkIndexEnum.content.ordinal()) {
                    return R.layout.item_choose_work;
                } else {
                    return R.layout.item_book_work_index_empty;
                }
            }
        });
        mSelectId = selectId;
        mListener = listener;
    }

    /**
     * Returns the starting id if no row has been tapped yet.
     */
    public String getSelectId() {
        return mSelectId;
    }

    public String getSelectName() {
        return mSelectName;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final ClassBean item) {

        if (viewType == BookWorkIndexEnum.empty.ordinal()) {
            BookWorkEmptyUtil.setEmptyView(holder.itemView, "暂无内容", R.mipmap.icon_bq_default_no_goods);
        } else {
            TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
            tvTitle.setText(item.name);
            TextView tvPerson = (TextView) holder.findViewById(R.id.tvPerson);
            // The item_choose_work layout is shared with the work picker, so the count, icon and
            // label visibility are set explicitly here for the class case.
            tvPerson.setText("人数：" + item.usercounts);
            tvPerson.setVisibility(View.VISIBLE);
            ImageView imgSelect = (ImageView) holder.findViewById(R.id.imgSelect);
            TextView tvLabel = (TextView) holder.findViewById(R.id.tvLabel);
            imgSelect.setVisibility(View.VISIBLE);
            tvLabel.setVisibility(View.GONE);

            setSelectState(imgSelect, item);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectId = item.id;
                    mSelectName = item.name;
                    // A full redraw is needed because the previously chosen row, wherever it is,
                    // must switch back to the unchoose icon.
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.selectChange();
                    }
                }
            });
        }
    }

    private void setSelectState(ImageView imgSelect, ClassBean item) {
        // An empty or null selected id leaves every row unchosen.
        if (!TextUtils.isEmpty(mSelectId) && mSelectId.equals(item.id)) {
            imgSelect.setImageResource(R.mipmap.icon_book_work_choose);
        } else {
            imgSelect.setImageResource(R.mipmap.icon_book_work_unchoose);
        }
    }
}
