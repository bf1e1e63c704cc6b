/*
 * Builds the search suggestion panel from SearchTipBean groups, where each bean's viewType picks
 * either the history layout or the hot layout. addHistory puts a history group at the front only
 * if none exists, addHotItem swaps the hot group's list in place or appends a new group, and
 * removeItem drops the first group of a given type. Binding builds a FlowLayout of history chips,
 * or a nested list driven by HomepageSearchHotAdapter. Taps on chips, hot rows or the clear button
 * are passed out through OnSearchListener.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.homepage.bean.SearchTipBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.view.FlowLayout;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HomepageSearchTipAdapter extends SuperAdapter<SearchTipBean> {

    /**
     * Every call site checks this for null, so with a null listener those taps simply do nothing.
     */
    private OnSearchListener mOnSearchListener;

    /**
     * Host callbacks: clearHistory fires when the clear button is pressed, and chooseSearchItem
     * receives the text of the tapped term.
     */
    public interface OnSearchListener {
        void clearHistory();

        void chooseSearchItem(String searchText);
    }

    /**
     * Group kinds. Their ordinals serve as RecyclerView view types.
     */
    public enum ViewType {
        hostory, hot
    }

    public HomepageSearchTipAdapter(Context context, List<SearchTipBean> items, OnSearchListener listener) {
        super(context, items, new SimpleMulItemViewType<SearchTipBean>() {
            @Override
            public int getItemViewType(int position, SearchTipBean searchTipBean) {
                return searchTipBean.viewType.ordinal();
            }

            @Override
            public int getLayoutId(int viewType) {
                // Only the hostory ordinal maps to the history layout; every other view type gets
                // the hot group layout.
                if (viewType == HomepageSearchTipAdapter.ViewType.hostory.ordinal()) {
                    return R.layout.item_home_search_history_group;
                }
                return R.layout.item_home_search_hot_group;
            }
        });

        mOnSearchListener = listener;
    }

    /**
     * If a hot group exists, its list is replaced and only that row is refreshed, so a history
     * group above it keeps its place. Otherwise a new hot group is appended at the end.
     */
    public void addHotItem(List<String> items) {
        boolean hasItem = false;
        for (int i = 0; i < getItemCount(); i++) {
            SearchTipBean bean = getItem(i);
            if (bean.viewType == ViewType.hot) {
                // Only the bean's list reference is swapped. notifyItemChanged then rebinds the
                // row, and initHot builds a fresh nested adapter from the new list.
                bean.list = items;
                hasItem = true;
                notifyItemChanged(i);
                break;
            }
        }
        if (!hasItem) {
            add(new SearchTipBean(ViewType.hot, items));
        }
    }

    /**
     * Null or empty lists are ignored. If a history group already exists the call does nothing, so
     * later items are not merged into it.
     */
    public void addHistory(List<String> items) {
        if (items == null || items.size() < 1) {
            return;
        }
        boolean hasItem = false;
        for (int i = 0; i < getItemCount(); i++) {
            SearchTipBean bean = getItem(i);
            if (bean.viewType == ViewType.hostory) {
                hasItem = true;
                break;
            }
        }
        if (!hasItem) {
            SearchTipBean searchTipBean = new SearchTipBean(ViewType.hostory, items);
            // Inserting at index 0 keeps history above an existing hot group. An empty adapter
            // uses the plain add instead.
            if (getItemCount() > 0) {
                add(0, searchTipBean);
            } else {
                add(searchTipBean);
            }
        }
    }

    /**
     * Removes only the first group whose type matches, and does nothing if none matches.
     */
    public void removeItem(ViewType viewType) {
        for (int i = 0; i < getItemCount(); i++) {
            SearchTipBean bean = getItem(i);
            if (bean.viewType == viewType) {
                remove(i);
                break;
            }
        }
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, SearchTipBean item) {
        // Any view type other than the history ordinal is bound as a hot group.
        if (viewType == ViewType.hostory.ordinal()) {
            initHistory(holder, item);
        } else {
            initHot(holder, item);
        }
    }

    /**
     * A new layout manager and a new HomepageSearchHotAdapter are created on every bind, so the
     * nested list always reflects item.list at bind time.
     */
    private void initHot(SuperViewHolder holder, SearchTipBean item) {
        RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off so the inner list moves with the outer list instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        HomepageSearchHotAdapter hotAdapter = new HomepageSearchHotAdapter(mContext, item.list);
        recyclerView.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int layoutPosition) {
                if (mOnSearchListener != null) {
                    // The term is read back from hotAdapter by position, so the listener receives
                    // the same string shown in that row.
                    mOnSearchListener.chooseSearchItem(hotAdapter.getItem(layoutPosition));
                }
            }
        });
    }

    /**
     * Rebuilds the chips from scratch on every bind. The container is emptied first, or a recycled
     * row would stack a second FlowLayout on top of the old one.
     */
    private void initHistory(SuperViewHolder holder, SearchTipBean item) {
        TextView tvClear = (TextView) holder.findViewById(R.id.tvClear);
        RelativeLayout rlHistory = (RelativeLayout) holder.findViewById(R.id.rlHistory);
        rlHistory.removeAllViews();

        FlowLayout flowLayout = new FlowLayout(mContext);
        flowLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 12 dp, converted to pixels, is used as both the horizontal and the vertical gap, and the
        // flow is capped at 3 lines.
        int space = DensityUtil.dp2px(mContext, 12);
        flowLayout.setSpacing(space, space);
        flowLayout.setMaxLine(3);

        for (int i = 0; i < item.list.size(); i++) {
            final TextView tvHistory = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_home_search_history_child, null);
            tvHistory.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            flowLayout.addView(tvHistory);
            // The text is captured in a final local, so each chip's click reports its own term.
            final String text = item.list.get(i);
            tvHistory.setText(text);
            tvHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSearchListener != null) {
                        mOnSearchListener.chooseSearchItem(text);
                    }
                }
            });
        }
        rlHistory.addView(flowLayout);

        // The clear button only notifies the listener. Removing the history group from the panel
        // is left to the host, for example through removeItem.
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSearchListener != null) {
                    mOnSearchListener.clearHistory();
                }
            }
        });
    }
}
