/*
 * Binds a list of point items in which each item either expands to show its child items or, when
 * it has none, acts as a selectable leaf row. Expansion state lives in mExpandMap, keyed by layout
 * position, and is read both at bind time and on every tap through updateArrow. An expandable row
 * builds a nested SGChoosePointChildAdapter from item.child, and taps on its children are reported
 * to the listener with type "2" and the child's id and name. A leaf row reports its own id and
 * name with type "1". replaceAllData clears the expansion state, because positions from the old
 * list mean nothing for the new one.
 */
package com.zaldatra.wskj.studygarden.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.studygarden.bean.SGPointBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class SGChoosePointAdapter extends SuperAdapter<SGPointBean> {
    private SGChoosePointListener mSGChoosePointListener;
    /**
     * Expansion flags by layout position: a missing key counts as collapsed, so a new or reloaded
     * list starts with every row closed.
     */
    private Map<Integer, Boolean> mExpandMap = new HashMap<>();

    public SGChoosePointAdapter(Context context, List<SGPointBean> items, SGChoosePointListener listener) {
        super(context, items, R.layout.layout_sg_choose_point_item);
        mSGChoosePointListener = listener;
    }

    public void replaceAllData(List<SGPointBean> data) {
        // Cleared first so that a row at a reused position does not inherit an open state from the
        // previous data.
        mExpandMap.clear();
        // Null or empty input empties the adapter's own list and forces a full refresh; any other
        // input goes through the library's replaceAll.
        if (data == null || data.size() < 1) {
            mData.clear();
            notifyDataSetChanged();
        } else {
            replaceAll(data);
        }
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, SGPointBean item) {
        ImageView imgExpand = holder.findViewById(R.id.imgExpand);
        View viewLine = holder.findViewById(R.id.viewLine);
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.kskm_name);
        ImageView imgState = holder.findViewById(R.id.imgState);
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);

        // Captured once per bind, so both the click listener and updateArrow refer to the position
        // this row had when it was bound.
        Integer key = layoutPosition;
        if (item.child != null && item.child.size() > 0) {
            // 初始化展开状态
            updateArrow(recyclerView, imgState, imgExpand, viewLine, key);
            holder.findViewById(R.id.llItem).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 切换展开状态
                    if (mExpandMap.containsKey(key) && mExpandMap.get(key)) {
                        mExpandMap.put(key, false);
                    } else {
                        mExpandMap.put(key, true);
                    }
                    updateArrow(recyclerView, imgState, imgExpand, viewLine, key);
                }
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            // A new child adapter wraps item.child each time this row is bound.
            final SGChoosePointChildAdapter adapter = new SGChoosePointChildAdapter(mContext, item.child);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int viewType, int pos) {
                    if (mSGChoosePointListener != null) {
                        // A child tap passes null for the parent id and fills the third and fourth
                        // arguments from the tapped child.
                        mSGChoosePointListener.chosseItem("2", null, adapter.getItem(pos).kskmsub_id, adapter.getItem(pos).kskmsub_name);
                    }
                }
            });
        } else {
            // Leaf row: fixed icons, with the divider and the nested list hidden whatever state
            // the recycled holder had.
            imgState.setImageResource(R.mipmap.icon_bq_test_point_make);
            imgExpand.setImageResource(R.mipmap.icon_bq_test_point_one);
            viewLine.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            // Removes any toggle listener left from an earlier expandable binding and makes llItem
            // non-clickable, so that it does not consume the touch and the itemView listener below
            // receives the tap.
            holder.findViewById(R.id.llItem).setOnClickListener(null);
            holder.findViewById(R.id.llItem).setClickable(false);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSGChoosePointListener != null) {
                        mSGChoosePointListener.chosseItem("1", item.kskm_id, null, item.kskm_name);
                    }
                }
            });
        }
    }

    /**
     * Sets all four views in both branches, so the result depends only on the map entry for key.
     * The imgLine parameter receives the imgExpand view.
     */
    private void updateArrow(RecyclerView child, ImageView imgState, ImageView imgLine, View viewLine, Integer key) {
        if (mExpandMap.containsKey(key) && mExpandMap.get(key)) {
            imgState.setImageResource(R.mipmap.icon_sg_arrow_down);
            imgLine.setImageResource(R.mipmap.icon_bq_test_point_one_expand);
            viewLine.setVisibility(View.VISIBLE);
            child.setVisibility(View.VISIBLE);
        } else {
            imgLine.setImageResource(R.mipmap.icon_bq_test_point_one);
            imgState.setImageResource(R.mipmap.icon_sg_arrow_right);
            viewLine.setVisibility(View.GONE);
            child.setVisibility(View.GONE);
        }
    }

    public interface SGChoosePointListener {
        /**
         * type is "1" for a leaf parent row (kskmId set, kskmsubId null) and "2" for a child row
         * (kskmId null, kskmsubId set).
         */
        void chosseItem(String type, String kskmId, String kskmsubId, String title);
    }
}
