/*
 * Binds the homepage ranking section: each HomeDataSubGroupBean becomes one card with a label, a
 * label image and a vertical list of its tag_list entries. The outer adapter sizes each card to a
 * fixed width worked out once in the constructor. On every bind it rebuilds the nested
 * RecyclerView's layout manager, spacing decoration and HomepageRankingChildAdapter. Taps on
 * nested items are routed through HomepageSkipUtils.configItemSkip with the listener given to this
 * adapter.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.homepage.bean.HomeDataSubGroupBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.revisiontwo.utils.HomepageSkipUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HomepageRankingAdapter extends SuperAdapter<HomeDataSubGroupBean> {
    private BQSkipUtils.BQSkipSelectListener mBQSkipSelectListener;

    /**
     * Card width in pixels, shared by every card and computed once per adapter.
     */
    private int mRankingItemWidth;

    public HomepageRankingAdapter(Context context, List<HomeDataSubGroupBean> items, BQSkipUtils.BQSkipSelectListener bQSkipSelectListener) {
        super(context, items, R.layout.item_revisiontwo_homepage_ranking);
        mBQSkipSelectListener = bQSkipSelectListener;
        // Screen width minus 36 dp, scaled to 80 percent. On a 1080 px screen where 36 dp comes to
        // 108 px, this gives (1080 - 108) * 0.8 = 777.6, truncated to 777.
        mRankingItemWidth = (int) ((ScreenUtils.getWidth(context) - DensityUtil.dp2px(context, 36)) * 0.8);
    }

    @Override
    public void onBind(SuperViewHolder holder, final int viewType, int layoutPosition, final HomeDataSubGroupBean item) {
        RelativeLayout rlItem = (RelativeLayout) holder.findViewById(R.id.rlItem);
        ViewGroup.LayoutParams params = rlItem.getLayoutParams();
        // Changes the existing LayoutParams object in place, so every card takes the shared width.
        params.width = mRankingItemWidth;

        TextView tvLabel = (TextView) holder.findViewById(R.id.tvLabel);
        tvLabel.setText(item.tagsub);

        ImageView imgLabel = (ImageView) holder.findViewById(R.id.imgLabel);
        ImageGlideUtil.setDefaultImage(mContext, imgLabel, item.img);

        RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // Turns off nested scrolling, so the inner list does not scroll on its own inside the
        // outer one.
        recyclerView.setNestedScrollingEnabled(false);
        // A reused card already carries the decoration from its last bind. Removing it before
        // adding a new one keeps the spacing at 12 dp instead of piling up more each time.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        int spacing = DensityUtil.dp2px(mContext, 12);
        recyclerView.addItemDecoration(new SpacesItemDecoration(spacing));

        // A new child adapter is made on every bind, so the inner list always shows this card's
        // tag_list.
        final HomepageRankingChildAdapter childAdapter = new HomepageRankingChildAdapter(mContext, item.tag_list);
        recyclerView.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // Looks up the tapped bean by position in this card's child adapter, not in the
                // outer list.
                HomepageSkipUtils.configItemSkip(mContext, childAdapter.getItem(position), mBQSkipSelectListener);
            }
        });
    }
}
