/*
 * Recycler-list fragment on the shared CCRecyclerViewFragment base that attaches its
 * HomeCourseListChildAdapter field to the list during view setup.
 */
package com.zaldatra.wskj.function.homepage.fragment;

import android.view.View;

import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.homepage.adapter.HomeCourseListChildAdapter;

public class HomeNewsListFragment extends CCRecyclerViewFragment {
    private HomeCourseListChildAdapter mAdapter;

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void getData() {

    }
}
