/*
 * Teacher-side StudentHomeFragment that pins the category to CLOUD_COURSE_ID and selects an item.
 */
package com.zaldatra.wskj.function.homepage.fragment;

import android.view.View;

/**
 * <pre>
 *     explain  : 教师端用到
 * </pre>
 */
public class HomeTeacherCourseFragment extends StudentHomeFragment {
    public static final int CLOUD_COURSE_ID = 4;

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        // Set after super, so it replaces whatever category the parent assigned.
        mCategoryId = CLOUD_COURSE_ID;
        setSelectItem(true);
    }
}
