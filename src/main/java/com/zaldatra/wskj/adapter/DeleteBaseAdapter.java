/*
 * Backs a RecyclerView whose rows slide sideways to reveal a delete button. onCreateViewHolder
 * inflates the sliding row and the content layout separately and hands both to the subclass's
 * setViewHolder, and onBindViewHolder wires the content and delete clicks. Each bound
 * SlidingButtonView reports back to this adapter, which keeps the open menu in mMenu so that a
 * tap, a touch on another row, a delete or a full data swap closes it first. The click listener is
 * either passed in or taken from the Context when the Context implements the interface.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.viewholder.DeleteBaseViewHolder;
import com.zaldatra.wskj.view.SlidingButtonView;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑删除列表的适配器基类。
 * 每一行由侧滑布局(deleteLayoutId，含 slidingButtonView / layout_content / rlContent / tv_delete)
 * 和内容布局(layoutId，加入 rlContent)组成；子类在 setViewHolder 中创建自己的 ViewHolder。
 * 点击内容回调 onItemClick，点击删除按钮回调 onDeleteBtnCilck；同一时间只保持一个菜单打开。
 */
public abstract class DeleteBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SlidingButtonView.IonSlidingButtonListener {

    /**
     * 条目点击、删除按钮点击回调
     */
    public interface IonSlidingViewClickListener {
        /**
         * The position comes from getLayoutPosition at click time, so it follows the row's current
         * place after removals rather than the position it was bound at.
         */
        void onItemClick(View view, int position);

        void onDeleteBtnCilck(View view, int position);
    }

    protected Context mContext;
    protected List<T> mDatas;
    private int mLayoutId;
    private int mDeleteLayoutId;
    /**
     * May be null; every callback call checks for it, and clicks then only close menus.
     */
    private IonSlidingViewClickListener mIDeleteBtnClickListener;
    /**
     * 当前打开的菜单
     */
    private SlidingButtonView mMenu = null;

    /**
     * 使用默认侧滑布局，点击回调由 context 实现
     */
    public DeleteBaseAdapter(Context context, List<T> datas, int layoutId) {
        this(context, datas, layoutId, R.layout.layout_sliding_delete_item);
    }

    /**
     * 点击回调由 context 实现
     */
    public DeleteBaseAdapter(Context context, List<T> datas, int layoutId, int deleteLayoutId) {
        // When the Context does not implement the listener interface, the adapter is built with no
        // listener and item and delete clicks report nothing.
        this(context, datas, layoutId, deleteLayoutId,
                context instanceof IonSlidingViewClickListener ? (IonSlidingViewClickListener) context : null);
    }

    public DeleteBaseAdapter(Context context, List<T> datas, int layoutId, int deleteLayoutId, IonSlidingViewClickListener listener) {
        mContext = context;
        // A null list is replaced with an empty ArrayList so the mutating methods below can clear,
        // add and remove without checks; a non-null list is stored by reference, so caller and
        // adapter share it.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mLayoutId = layoutId;
        mDeleteLayoutId = deleteLayoutId;
        mIDeleteBtnClickListener = listener;
    }

    /**
     * @param itemView    侧滑布局
     * @param contentView 内容布局
     */
    public abstract DeleteBaseViewHolder setViewHolder(View itemView, View contentView);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View itemView = inflater.inflate(mDeleteLayoutId, parent, false);
        // Inflated with no parent; setViewHolder receives it separately from itemView.
        View contentView = inflater.inflate(mLayoutId, null, false);
        DeleteBaseViewHolder holder = setViewHolder(itemView, contentView);
        //内容区域占满一屏宽度，删除按钮在右侧屏幕外
        int width = parent.getWidth() > 0 ? parent.getWidth() : mContext.getResources().getDisplayMetrics().widthPixels;
        // Relies on layout_content already having layout params, which it gets from its parent in
        // the deleteLayoutId layout.
        ViewGroup.LayoutParams params = holder.layout_content.getLayoutParams();
        params.width = width;
        holder.layout_content.setLayoutParams(params);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final DeleteBaseViewHolder viewHolder = (DeleteBaseViewHolder) holder;
        // Set on every bind so that recycled rows also report opening and touches to this
        // adapter's menu tracking.
        viewHolder.slidingButtonView.setSlidingButtonListener(this);
        // Resets the scroll so that a recycled view that was left open shows closed for its new
        // position.
        viewHolder.slidingButtonView.scrollTo(0, 0);
        // While any row's menu is open, the first tap on content only closes it; a second tap then
        // reports onItemClick.
        viewHolder.layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //有菜单打开时先关闭菜单
                if (menuIsOpen()) {
                    closeMenu();
                } else if (mIDeleteBtnClickListener != null) {
                    mIDeleteBtnClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
        viewHolder.btn_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed before the callback, so a listener that calls removeData finds no open
                // menu recorded.
                closeMenu();
                if (mIDeleteBtnClickListener != null) {
                    mIDeleteBtnClickListener.onDeleteBtnCilck(v, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, although the constructors never store one.
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for positions outside 0..size-1.
        return mDatas.get(position);
    }

    /**
     * 替换全部数据
     */
    public void replaceAll(List<T> datas) {
        // Closes any open menu first so mMenu does not keep pointing at a row whose data is being
        // replaced.
        closeMenu();
        // Clears the shared list in place, so datas must not be mDatas itself, or nothing would be
        // left to copy back.
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     */
    public void addDataAll(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        int start = mDatas.size();
        mDatas.addAll(datas);
        // Example: with 3 existing items and 2 new ones, positions 3 and 4 are notified as
        // inserted.
        notifyItemRangeInserted(start, datas.size());
    }

    /**
     * 删除一条数据
     */
    public void removeData(int position) {
        closeMenu();
        mDatas.remove(position);
        notifyItemRemoved(position);
        // Rebinds every row from the removed index to the end; for example, removing index 2 of 6
        // leaves 5 items and refreshes 3 rows starting at index 2.
        notifyItemRangeChanged(position, mDatas.size() - position);
    }

    /**
     * 菜单打开时记录当前菜单
     */
    @Override
    public void onMenuIsOpen(View view) {
        // The cast assumes the listener is always given a SlidingButtonView.
        mMenu = (SlidingButtonView) view;
    }

    /**
     * 滑动或按下其它条目时关闭已打开的菜单
     */
    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // Touching the row whose menu is already open keeps it open, so its delete button can
        // still be tapped.
        if (menuIsOpen() && mMenu != slidingButtonView) {
            closeMenu();
        }
    }

    public void closeMenu() {
        if (mMenu != null) {
            mMenu.closeMenu();
        }
        // Cleared even when no menu was tracked, so menuIsOpen reports false afterwards.
        mMenu = null;
    }

    public boolean menuIsOpen() {
        // Reflects only the adapter's record, not the actual scroll position of any view.
        return mMenu != null;
    }
}
