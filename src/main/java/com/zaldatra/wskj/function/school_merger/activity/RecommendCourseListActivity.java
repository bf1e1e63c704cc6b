/*
 * Shows recommended courses from CourseRequest.getMoCourseList in a single, non-paged, two-column
 * grid, titled by the "title" extra that skipToCurrent passes in. Each successful load replaces
 * the whole adapter contents. Returning from a screen opened with
 * CourseSkipUtils.REQUEST_CODE_COURSE_UPDATE calls refresh() to reload the list.
 */
package com.zaldatra.wskj.function.school_merger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.school_merger.adapter.SchoolStudyCourseAdapter;
import com.zaldatra.wskj.function.school_merger.bean.CourseBean;
import com.zaldatra.wskj.function.school_merger.bean.CourseListTotalBean;
import com.zaldatra.wskj.function.school_merger.request.CourseRequest;
import com.zaldatra.wskj.function.school_merger.utils.CourseSkipUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.Iterator;

/**
 * 校本课程推荐列表
 */
public class RecommendCourseListActivity extends CCRecyclerViewActivity {

    /**
     * Created in onCreate before refresh() runs, so the getData callbacks can rely on it being
     * set.
     */
    private SchoolStudyCourseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paging is off because the request takes no page argument and each result replaces the
        // list.
        setLoadMore(false);
        setTitle(getIntent().getStringExtra("title"));
        setTitleLineVisible(View.VISIBLE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        getRecyclerView().setLayoutManager(gridLayoutManager);
        // 12dp is converted to pixels for the screen density and used as the gap between and
        // around the two grid columns.
        int marigin = DensityUtil.dp2px(this, 12);
        getRecyclerView().addItemDecoration(new GridSpacingItemDecoration(2, marigin, true, true, true));
        mAdapter = new SchoolStudyCourseAdapter(this, null, this, null, true);
        getRecyclerView().setAdapter(mAdapter);
        refresh();
    }

    @Override
    public void getData() {
        showLoading();
        CourseRequest.getMoCourseList(new OnHttpServiceListener<CourseListTotalBean>() {
            @Override
            public void result(CourseListTotalBean courseListTotalBean) {
                dismissLoading(null);
                // A null response, null data or an empty list all take the empty-state branch, and
                // the adapter keeps whatever it already showed.
                if (courseListTotalBean != null && courseListTotalBean.data != null && courseListTotalBean.data.list != null && courseListTotalBean.data.list.size() > 0) {
                    // 数据处理，不需要显示 "校"标签
                    for (CourseBean bean : courseListTotalBean.data.list) {
                        bean.isSchoolCourse = false;
                    }
                    // replaceAll rather than addAll, since there is only ever one page.
                    mAdapter.replaceAll(courseListTotalBean.data.list);
                    setEmptyDefault(0);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String msg) {
                // The error and no-network callbacks both pass the message to dismissLoading but
                // pick different empty-state codes, and neither touches the adapter.
                dismissLoading(msg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the course-update request code reloads, and resultCode is not checked, so a
        // cancelled return also refreshes.
        if (requestCode == CourseSkipUtils.REQUEST_CODE_COURSE_UPDATE) {
            refresh();
        }
    }

    public static void skipToCurrent(BaseActivity activity, String title) {
        activity.skip("title", title, RecommendCourseListActivity.class, false);
    }
}
