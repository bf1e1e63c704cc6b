/*
 * Pager adapter in which each page holds a two-column grid of courses. The data is a list of
 * pages, and each page is a list of course beans. Page n gets a HomepageChildCourseAdapter,
 * without labels, over the nth sublist. A tap on a grid item goes to the shared
 * OnHomepageClickListener as a cloud_course detail.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageClickListener;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 首页子item：轮播
 * 最新课程item
 * item_recycleview
 */
public class HomepageChildNewCourseViewpagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * The outer list holds the pages and each inner list holds the courses of one page. A null
     * outer list gives zero pages.
     */
    private List<List<HomeDataChildBean>> mData;
    private OnHomepageClickListener mOnHomepageClickListener;


    public HomepageChildNewCourseViewpagerAdapter(Context context,
                                                  List<List<HomeDataChildBean>> data,
                                                  OnHomepageClickListener onHomepageClickListener) {
        mContext = context;
        mData = data;
        mOnHomepageClickListener = onHomepageClickListener;
    }

    @Override
    public int getCount() {
        return null == mData ? 0 : mData.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each call inflates a new view, so the decoration added below goes on a new RecyclerView
        // once and never piles up.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycleview, null);

        RecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);

        // The two spans match the two-column spacing decoration built next.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2,
                DensityUtil.dp2px(mContext, 12), true, false, false));

        final HomepageChildCourseAdapter adapter = new HomepageChildCourseAdapter(mContext,
                mData.get(position));

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                if (null != mOnHomepageClickListener)
                    mOnHomepageClickListener.skipToDetail(HomepageChildAdapter.DetailType.cloud_course,
                            adapter.getItem(position));
            }
        });
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only the view is detached, because nothing else is kept per page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
