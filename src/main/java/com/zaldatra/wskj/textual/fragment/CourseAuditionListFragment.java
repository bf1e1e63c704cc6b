/*
 * Shows, in a fixed list, the audition items handed to the constructor, with refresh and paging
 * turned off and 12dp spacing around the items.
 */
package com.zaldatra.wskj.textual.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.platform.bean.GoodsBean;
import com.zaldatra.wskj.textual.adapter.CourseAuditionListAdapter;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.List;

public class CourseAuditionListFragment extends CCRecyclerViewFragment {

    @SuppressLint("ValidFragment")
    public CourseAuditionListFragment(List<GoodsBean.CurBean> data){
        // The list is kept as it was given and is shown unchanged; nothing here ever reloads it.
        mData = data;
    }

    public CourseAuditionListFragment(){}

    private List<GoodsBean.CurBean> mData;
    private CourseAuditionListAdapter mAdapter;

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        // Refresh and load-more are both off because there is no request to repeat.
        setRefresh(false);
        setLoadMore(false);

        int spacing = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(spacing, spacing, true, true));

        mAdapter = new CourseAuditionListAdapter(mContext, mData);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Left empty on purpose: all data arrives through the constructor.
     */
    @Override
    public void getData() {

    }
    @Override
    protected boolean setBg() {
        return false;
    }
}
