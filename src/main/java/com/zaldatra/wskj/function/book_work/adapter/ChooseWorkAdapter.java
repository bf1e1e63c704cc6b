/*
 * Backs a multi-select list of work items in the shared item_choose_work layout, with an
 * empty-state layout for rows whose enum is not content. Selection lives in each item's
 * selfSelectState field rather than in the adapter, so it survives view recycling and can be read
 * back by getSelectIds and isSelectAll. Assigned items cannot be toggled: they show a label
 * instead of the check icon and are skipped by selectItem. Each tap on an unassigned row calls
 * OnChooseWorkListener.selectChange so the caller can refresh a select-all control or totals.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.BookWorkTotalBean;
import com.zaldatra.wskj.function.book_work.enun.BookWorkIndexEnum;
import com.zaldatra.wskj.function.book_work.imp.OnChooseWorkListener;
import com.zaldatra.wskj.function.book_work.util.BookWorkEmptyUtil;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ChooseWorkAdapter extends SuperAdapter<BookWorkTotalBean.WorkBean> {

    private OnChooseWorkListener mListener;

    public ChooseWorkAdapter(Context context, List<BookWorkTotalBean.WorkBean> items, OnChooseWorkListener listener) {
        super(context, items, new SimpleMulItemViewType<BookWorkTotalBean.WorkBean>() {
            @Override
            public int getItemViewType(int position, BookWorkTotalBean.WorkBean workBean) {
                return workBean.bookWorkIndexEnum.ordinal();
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
        mListener = listener;
    }

    /**
     * 获取选中的作业id
     */
    public String getSelectIds() {
        // Joins the hwsub_id of every selected item with commas, then drops the trailing comma.
        // Example: if the selected ids are 3 and 7, the builder holds "3,7," and the method
        // returns "3,7". With nothing selected it returns null, not an empty string.
        StringBuilder sb = new StringBuilder();
        List<BookWorkTotalBean.WorkBean> items = getData();
        for (BookWorkTotalBean.WorkBean item : items) {
            if (item.selfSelectState) {
                sb.append(item.hwsub_id).append(",");
            }
        }

        if (sb.length() > 0) {
            return sb.substring(0, sb.length() - 1);
        }
        return null;
    }

    /**
     * Returns true when the count of selected items equals the count of unassigned items. Example:
     * with 5 rows, 2 assigned and 3 selected, the check is 3 == 3, so it returns true. With 2
     * selected it returns false. An empty list gives 0 == 0, so it also returns true.
     */
    public boolean isSelectAll() {
        boolean selectAll = false;
        int selectCount = 0;
        int noAssignCount = 0;
        List<BookWorkTotalBean.WorkBean> items = getData();
        for (BookWorkTotalBean.WorkBean item : items) {
            if (item.selfSelectState) {
                selectCount++;
            }

            if (!item.assigned) {
                noAssignCount++;
            }
        }

        if (selectCount == noAssignCount) {
            selectAll = true;
        }

        return selectAll;
    }

    /**
     * 设置全选
     */
    public void selectItem(boolean all) {

        // Sets selfSelectState to the value of all on every unassigned item and leaves assigned
        // items untouched. Unlike a row tap, it does not call the listener.
        if (all) {
            List<BookWorkTotalBean.WorkBean> items = getData();
            for (BookWorkTotalBean.WorkBean item : items) {
                if (!item.assigned) {
                    item.selfSelectState = true;
                }
            }
        } else {
            List<BookWorkTotalBean.WorkBean> items = getData();
            for (BookWorkTotalBean.WorkBean item : items) {
                if (!item.assigned) {
                    item.selfSelectState = false;
                }
            }
        }

        // Redraws every row so the icons match the new states.
        notifyDataSetChanged();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final BookWorkTotalBean.WorkBean item) {

        if (viewType == BookWorkIndexEnum.empty.ordinal()) {
            BookWorkEmptyUtil.setEmptyView(holder.itemView, "您还没有创建作业", R.mipmap.icon_bq_default_no_goods);
        } else {
            TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
            tvTitle.setText(item.title);
            final ImageView imgSelect = (ImageView) holder.findViewById(R.id.imgSelect);
            TextView tvLabel = (TextView) holder.findViewById(R.id.tvLabel);
            // INVISIBLE keeps the icon's space in the row for assigned items, unlike GONE. Both
            // branches set visibility because rows are recycled.
            if (item.assigned) {
                imgSelect.setVisibility(View.INVISIBLE);
                tvLabel.setVisibility(View.VISIBLE);
            } else {
                imgSelect.setVisibility(View.VISIBLE);
                tvLabel.setVisibility(View.GONE);
            }
            TextView tvPerson = (TextView) holder.findViewById(R.id.tvPerson);
            tvPerson.setVisibility(View.INVISIBLE);

            setSelectState(imgSelect, item);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Assigned items ignore taps, so their selfSelectState can only change through
                    // code.
                    if (item.assigned) {
                        return;
                    }
                    item.selfSelectState = !item.selfSelectState;
                    // Only this row's icon is refreshed. No notify call is needed because the item
                    // field and its icon are changed together.
                    setSelectState(imgSelect, item);
                    if (mListener != null) {
                        mListener.selectChange();
                    }
                }
            });
        }
    }

    private void setSelectState(ImageView imgSelect, BookWorkTotalBean.WorkBean item) {
        if (item.selfSelectState) {
            imgSelect.setImageResource(R.mipmap.icon_book_work_choose);
        } else {
            imgSelect.setImageResource(R.mipmap.icon_book_work_unchoose);
        }
    }
}
