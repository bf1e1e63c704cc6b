/*
 * Sets up the course home list with an empty HomepageChildAdapter, the same way the cloud-course
 * page does. It also hands the adapter an OnHomepageListener taken from the constructor, so
 * adapter events can reach the host. getData loads nothing.
 */
package com.zaldatra.wskj.function.homepage.fragment;

import android.view.View;

import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.homepage.adapter.HomepageChildAdapter;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程首页
 */

public class CourseHomepageFragment extends CCRecyclerViewFragment {
    private OnHomepageListener mOnHomepageListener;
    private HomepageChildAdapter mAdapter;

    public CourseHomepageFragment() {
    }

    /**
     * The listener is stored only through this constructor. An instance created with the
     * no-argument constructor keeps a null listener and passes null to the adapter.
     */
    public CourseHomepageFragment(OnHomepageListener onHomepageListener) {
        this.mOnHomepageListener = onHomepageListener;
    }


    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);

        List<HomepageChildAdapter.Type> headerLayout = new ArrayList<>();
        headerLayout.add(HomepageChildAdapter.Type.banner);
        headerLayout.add(HomepageChildAdapter.Type.vajra_distric);
        headerLayout.add(HomepageChildAdapter.Type.notice);
        headerLayout.add(HomepageChildAdapter.Type.free_course_has_video);
        headerLayout.add(HomepageChildAdapter.Type.good_course_has_video);
        headerLayout.add(HomepageChildAdapter.Type.course_class);
        headerLayout.add(HomepageChildAdapter.Type.recommand);
        headerLayout.add(HomepageChildAdapter.Type.news);
        // The listener goes in as the adapter's fifth argument. Every other callback, the data and
        // the page id stay null or 0.
        mAdapter = new HomepageChildAdapter(mContext, null, 0, null, mOnHomepageListener, null, null, null);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void getData() {

    }

}
