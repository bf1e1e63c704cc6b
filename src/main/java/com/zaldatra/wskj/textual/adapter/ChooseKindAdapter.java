/*
 * Shows categories, each with a header and a nested list of subcategories that expands and
 * collapses when the header is tapped. Expansion is kept per adapter position in mExpandMap, so it
 * survives row recycling, and only the position passed to the constructor starts open. Taps on a
 * subcategory in the nested ChooseKindChildAdapter are forwarded to the SelectKindListener with
 * that CatTwoBean.
 */
package com.zaldatra.wskj.textual.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.bean.BookCatChildBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ChooseKindAdapter extends SuperAdapter<BookCatChildBean> {
    //记录项目的展开关闭状态
    private Map<Integer, Boolean> mExpandMap = new HashMap<>();
    private SelectKindListener mSelectKindListener;

    public ChooseKindAdapter(Context context, List<BookCatChildBean> items, int mCurrentPosition, SelectKindListener mSelectKindListener) {
        super(context, items, R.layout.layout_sg_choose_subject_item);
        // Positions absent from the map count as collapsed, so this single entry makes only
        // mCurrentPosition open at first.
        mExpandMap.put(mCurrentPosition, true);
        this.mSelectKindListener = mSelectKindListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BookCatChildBean item) {

        TextView tvType = (TextView) holder.findViewById(R.id.tvType);
        RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
        tvType.setText(item.getCatName());
        // A new layout manager and child adapter are built on every bind, so the nested list
        // always shows this item's getList().
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        ChooseKindChildAdapter adapter = new ChooseKindChildAdapter(mContext, item.getList());
        recyclerView.setAdapter(adapter);
        LinearLayout llType = (LinearLayout) holder.findViewById(R.id.llType);
        ImageView imgArrow = (ImageView) holder.findViewById(R.id.imgArrow);

        Integer key = layoutPosition;
        // containsKey guards the unboxing of get, which would throw on a missing key.
        if (mExpandMap.containsKey(key) && mExpandMap.get(key)) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        updateArrow(imgArrow, key);
        // The listener captures key and the views of this bind; it flips the stored state and
        // applies it straight to those views without rebinding the row.
        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //记录节点的状态
                if (mExpandMap.containsKey(key) && mExpandMap.get(key)) {
                    recyclerView.setVisibility(View.GONE);
                    mExpandMap.put(key, false);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    mExpandMap.put(key, true);
                }
                updateArrow(imgArrow, key);
            }
        });

        // position counts within the child adapter, so the item is read from that adapter and not
        // from this one.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                if (mSelectKindListener != null) {
                    BookCatChildBean.CatTwoBean data = adapter.getItem(position);
                    mSelectKindListener.select(data);
                }
            }
        });
    }

    /**
     * Uses the same test as onBind: a down arrow for an expanded group, a right arrow for a
     * collapsed or never-touched one.
     */
    private void updateArrow(ImageView imgArrow, int key) {
        if (mExpandMap.containsKey(key) && mExpandMap.get(key)) {
            imgArrow.setImageResource(R.mipmap.icon_sg_arrow_down);
        } else {
            imgArrow.setImageResource(R.mipmap.icon_sg_arrow_right);
        }
    }

    public interface SelectKindListener {
        void select(BookCatChildBean.CatTwoBean catTwoBean);
    }

}
