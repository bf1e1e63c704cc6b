/*
 * Shows the user's courses, filtered by a CourseStatusEnum from the arguments, as a paged list
 * inside MyCourseListTabActivity. The first load happens lazily when the list is still empty. The
 * host activity's search control is visible only while the list has content: the setEmptyDefault
 * override switches it on every state change, and lazyLoadGetDataMore shows it again when data
 * already exists. When a course-update screen returns, the host's mResultOk is set to RESULT_OK
 * and the list reloads.
 */
package com.zaldatra.wskj.function.school_merger.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.school_merger.activity.MyCourseListTabActivity;
import com.zaldatra.wskj.function.school_merger.adapter.CourseListAdapter;
import com.zaldatra.wskj.function.school_merger.bean.CourseListTotalBean;
import com.zaldatra.wskj.function.school_merger.enums.CourseStatusEnum;
import com.zaldatra.wskj.function.school_merger.request.CourseRequest;
import com.zaldatra.wskj.function.school_merger.utils.CourseSkipUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

/**
 * 课程列表
 */
public class CourseListFragment extends CCRecyclerViewFragment {
    private CourseListAdapter mAdapter;
    /**
     * Status filter, passed to both the adapter and every list request.
     */
    private CourseStatusEnum mStatusEnum;
    @Override
    protected boolean setBg() {
        return false;
    }
    @Override
    protected void lazyLoadGetDataMore(boolean isRun) {
        super.lazyLoadGetDataMore(isRun);
        // On the first visit the list loads; on later visits with rows present, only the search
        // control is shown again.
        if (mAdapter != null && mAdapter.getItemCount() < 1){
            refreshData();
        } else if (mAdapter != null && mAdapter.getItemCount() > 0) {
            showSearchVisvible(true);
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        mStatusEnum = (CourseStatusEnum) FragmentUtil.getSerializable(this,"course_status");
        int space = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true, true));
        mAdapter = new CourseListAdapter(null,this,mContext,null, mStatusEnum);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void getData() {
        showLoading();
        // The third argument is null, so this request passes no value for it.
        CourseRequest.getMyCourseList(getPage(), mStatusEnum,null, new OnHttpServiceListener<CourseListTotalBean>() {
            @Override
            public void result(CourseListTotalBean courseListTotalBean) {
                dismissLoading(null);
                // The page data sits inside courseListTotalBean.data. A total of 0 or a missing
                // body leads to empty state 1.
                if (courseListTotalBean != null && courseListTotalBean.data != null
                        && courseListTotalBean.data.total > 0){
                    setEmptyDefault(0);
                    if (courseListTotalBean.data.data != null && courseListTotalBean.data.data.size() > 0) {
                        // Page one replaces the rows and later pages append. The page advances
                        // only when items arrived.
                        if (courseListTotalBean.data.current_page <= 1) {
                            mAdapter.replaceAll(courseListTotalBean.data.data);
                        } else {
                            mAdapter.addAll(courseListTotalBean.data.data);
                        }
                        setPage(courseListTotalBean.data.current_page + 1);
                    }
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String msg) {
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
    public void setEmptyDefault(int tag) {
        super.setEmptyDefault(tag);
        // Each empty-state change also sets search visibility; only tag 0 (content shown) makes it
        // visible.
        showSearchVisvible(tag == 0);
    }

    /**
     * Does nothing when the fragment is detached; otherwise the cast requires the host to be
     * MyCourseListTabActivity.
     */
    private void showSearchVisvible(boolean visible){
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        ((MyCourseListTabActivity) activity).showSearchVisvible(visible);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a course update, the host's mResultOk is set to RESULT_OK and the list is
        // reloaded.
        if (requestCode == CourseSkipUtils.REQUEST_CODE_COURSE_UPDATE){
            ((MyCourseListTabActivity) getActivity()).mResultOk = Activity.RESULT_OK;
            refreshData();
        }
    }
}
