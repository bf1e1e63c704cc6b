/*
 * Shows the base list's empty state and loads nothing.
 */
package com.zaldatra.wskj.textual.fragment;

import android.view.View;

import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;

public class EmptyFragment extends CCRecyclerViewFragment {

    @Override
    public void getData() {

    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        // Code 1 is the empty-list state, set once when the views are created.
        setEmptyDefault(1);
    }
}
