/*
 * Pages a list of course groups, where each page is a freshly inflated two-column grid of
 * SchoolStudyCourseAdapter cards. The inner list of mDatas at a given position supplies that
 * page's courses, and the click flag is passed straight to each grid. Pages are added to the
 * container in instantiateItem and removed in destroyItem, and the page view itself serves as the
 * key the pager tracks.
 */
package com.zaldatra.wskj.function.school_merger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.function.school_merger.bean.CourseBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;

import java.util.List;

public class SchoolStudyCourseViewPagerAdapter extends PagerAdapter {

    private BaseActivity mActivity;
    private Context mContext;
    private List<List<CourseBean>> mDatas;
    private boolean mEnbleClick;

    public SchoolStudyCourseViewPagerAdapter(BaseActivity activity, Context context, List<List<CourseBean>> data,boolean enbleClick) {
        this.mActivity = activity;
        this.mContext = context;
        this.mDatas = data;
        this.mEnbleClick = enbleClick;
    }

    @Override
    public int getCount() {
        // A null data list gives zero pages instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Works because instantiateItem returns the page's root view as its key object.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycleview, null);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Turned off so the inner grid does not scroll on its own inside the pager.
        recyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(manager);

        int res = DensityUtil.dp2px(mContext, 12);
        // Every page view here is newly inflated, so the decoration is added once without the
        // removal step the recycled holders need.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, res, true, false, false));

        // Each page shows one inner list, so page 2 shows the courses in mDatas.get(2).
        SchoolStudyCourseAdapter adapter = new SchoolStudyCourseAdapter(mActivity,null,mContext, mDatas.get(position), mEnbleClick);
        recyclerView.setAdapter(adapter);

        // The view has to be added to the container before it is returned; destroyItem removes
        // this same object.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
