// Stand-in for org.byteam.superadapter.SuperAdapter (SuperAdapter library, not served): a
// RecyclerView adapter over a list, with one layout or one layout per view type, list edits that
// notify the view, and an item click listener. Subclasses fill each row in onBind.
package org.byteam.superadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.byteam.superadapter.internal.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds each row by calling onBind with its view type and data position, and gives each holder a
 * click handler that reports the holder's current adapter position. Unlike the library's adapter,
 * it serves only RecyclerView and has no header or footer views, so data positions and adapter
 * positions are always the same here.
 */
public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    protected Context mContext;
    protected List<T> mData;
    protected int mLayoutResId;
    protected IMulItemViewType<T> mMulItemViewType;
    protected RecyclerView mRecyclerView;
    protected LayoutInflater mLayoutInflater;
    private OnItemClickListener mItemClickListener;

    public SuperAdapter(Context context, List<T> items, int layoutResId) {
        mContext = context;
        mData = items == null ? new ArrayList<T>() : items;
        mLayoutResId = layoutResId;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public SuperAdapter(Context context, List<T> items, IMulItemViewType<T> mulItemViewType) {
        this(context, items, 0);
        mMulItemViewType = mulItemViewType;
    }

    /** Fills one row; layoutPosition is the position in the data list. */
    public abstract void onBind(SuperViewHolder holder, int viewType, int layoutPosition, T item);

    public Context getContext() {
        return mContext;
    }

    public List<T> getData() {
        return mData;
    }

    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (mMulItemViewType != null) {
            return mMulItemViewType.getItemViewType(position, mData.get(position));
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = mMulItemViewType != null ? mMulItemViewType.getLayoutId(viewType) : mLayoutResId;
        View itemView = mLayoutInflater.inflate(layoutId, parent, false);
        final SuperViewHolder holder = new SuperViewHolder(itemView);
        // the listener is looked up at click time, so one set after binding still gets the clicks
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(v, holder.getItemViewType(), position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        onBind(holder, holder.getItemViewType(), position, mData.get(position));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    public void add(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    public void add(int index, T item) {
        mData.add(index, item);
        notifyItemInserted(index);
        notifyItemRangeChanged(index, mData.size() - index);
    }

    public void addAll(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void remove(T item) {
        int index = mData.indexOf(item);
        if (index >= 0) {
            remove(index);
        }
    }

    public void remove(int index) {
        mData.remove(index);
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, mData.size() - index);
    }

    public void removeAll(List<T> items) {
        if (items == null) {
            return;
        }
        mData.removeAll(new ArrayList<T>(items));
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> items) {
        List<T> copy = items == null ? new ArrayList<T>() : new ArrayList<T>(items);
        mData.clear();
        mData.addAll(copy);
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
