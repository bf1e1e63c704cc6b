/*
 * Shows a fixed list of course-plan items supplied through setData before the view is built.
 * Refresh and paging are off, so getData has nothing to load.
 */
package com.zaldatra.wskj.commodity.fragment;

import android.view.View;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.adapter.CCCoursePlanAdapter;
import com.zaldatra.wskj.commodity.bean.SchoolCourseDetailBean;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.List;

/**
 * 微课课节
 */

public class CCCoursePlanFragment extends CCRecyclerViewFragment {
    private List<SchoolCourseDetailBean.CoursePlanBean> mData;
    private CCCoursePlanAdapter mAdapter;

    /**
     * mData is read once, when the adapter is created in initViewsAndEvents. A later call stores a
     * new list that the adapter never sees.
     */
    public CCCoursePlanFragment setData(List<SchoolCourseDetailBean.CoursePlanBean> data){
        mData = data;
        return this;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        setRefresh(false);
        setLoadMore(false);
        // 12dp is converted to pixels for this screen and used for both spacings in the item
        // decoration.
        int padding = DensityUtil.dip2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(padding, padding, true, true));
        mAdapter = new CCCoursePlanAdapter(mContext,mData);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void getData() {

    }
}
