/*
 * Sets up the cloud-course home list by attaching an empty HomepageChildAdapter to the
 * RecyclerView provided by the base fragment. getData loads nothing, so no rows come from this
 * fragment itself.
 */
package com.zaldatra.wskj.function.homepage.fragment;

import android.view.View;

import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.homepage.adapter.HomepageChildAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 云课首页
 *
 */

public class CloudCourseHomepageFragment extends CCRecyclerViewFragment {

    private HomepageChildAdapter mAdapter;

    public CloudCourseHomepageFragment() {
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        List<HomepageChildAdapter.Type> headerLayout = new ArrayList<>();
        headerLayout.add(HomepageChildAdapter.Type.banner);
        headerLayout.add(HomepageChildAdapter.Type.middle_banner);
        headerLayout.add(HomepageChildAdapter.Type.new_course);
        headerLayout.add(HomepageChildAdapter.Type.cloud_course);
        headerLayout.add(HomepageChildAdapter.Type.news);
        // Only the context is supplied. Data, page id and every callback passed to the adapter are
        // null or 0.
        mAdapter = new HomepageChildAdapter(mContext, null, 0, null, null, null, null, null);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void getData() {

    }

}
