/*
 * Shows a teacher's chosen textbooks, where any null entry in the list stands for an empty-state
 * row and every other entry is a book row. Book rows show the title and hide the red marker. They
 * report taps on the row or on its delete icon to the OnItemClickListener, while the empty row
 * reports taps on its scan area. The listener is optional, and each callback is skipped when it is
 * null.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.ChooseBookBean;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class TeacherTextBookListAdapter extends SuperAdapter<ChooseBookBean> {

    /**
     * item 类型
     */
    private static final int VIEW_ITEM = 0;
    /**
     * item 空状态
     */
    private static final int VIEW_EMPTY = 1;

    /**
     * Set once in the constructor; when null, all taps are ignored.
     */
    private OnItemClickListener mListener;

    /**
     * Implemented by the host screen; the adapter itself never changes its items in response to
     * these callbacks.
     */
    public interface OnItemClickListener {

        /**
         * 扫一扫
         */
        void scanORCode();

        /**
         * 删除
         *
         * @param chooseBookBean 当前数据
         */
        void deleteItem(int position, ChooseBookBean chooseBookBean);

        /**
         * item点击
         *
         * @param chooseBookBean 当前数据
         */
        void clickItem(int position, ChooseBookBean chooseBookBean);

    }

    /**
     * 构造函数
     *
     * @param context  Context
     * @param items    数据源
     * @param listener 点击接口
     */
    public TeacherTextBookListAdapter(Context context, List<ChooseBookBean> items, OnItemClickListener listener) {
        super(context, items, new SimpleMulItemViewType<ChooseBookBean>() {
            @Override
            public int getItemViewType(int position, ChooseBookBean item) {
                int viewType;
                // A null entry is the signal for the empty state, so the list must contain a null
                // to show the scan prompt instead of a book.
                if (item == null) {
                    viewType = VIEW_EMPTY;
                } else {
                    viewType = VIEW_ITEM;
                }
                return viewType;
            }

            @Override
            public int getLayoutId(int viewType) {
                int layoutId;
                if (viewType == VIEW_EMPTY) {
                    layoutId = R.layout.item_book_work_index_empty;
                } else {
                    layoutId = R.layout.item_revisiontwo_learningcenter_book;
                }
                return layoutId;
            }
        });
        // Assigned after super returns; the listener is only read inside click handlers, which run
        // after construction.
        this.mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, ChooseBookBean item) {
        if (viewType == VIEW_EMPTY) {
            initViewEmpty(viewHolder);
        } else {
            //名字
            TextView tvName = viewHolder.findViewById(R.id.tvName);
            tvName.setText(item.title);

            //删除
            ImageView imgDelete = viewHolder.findViewById(R.id.imgDelete);
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position passed is the one captured when this row was bound,
                        // together with the bound item.
                        mListener.deleteItem(layoutPosition, item);
                    }
                }
            });

            // The red marker is hidden on every book row regardless of its data.
            viewHolder.findViewById(R.id.viewRed).setVisibility(View.INVISIBLE);

            //item点击
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.clickItem(layoutPosition, item);
                    }
                }
            });

        }
    }


    /**
     * 初始化空状态
     *
     * @param holder holder
     */
    private void initViewEmpty(SuperViewHolder holder) {
        //扫一扫
        RelativeLayout rlScan = holder.findViewById(R.id.rlScan);
        // Scan taps go only to scanORCode; the empty row has no delete or item click.
        rlScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.scanORCode();
                }
            }
        });

    }
}
