/*
 * Shows a paged list of school courses, filtered by a course status taken from the fragment
 * arguments, inside SchoolCourseListTabActivity. getData loads pages through CourseRequest into
 * SchoolCourseListAdapter. Every change to the empty state also toggles the host activity's search
 * bar, which is shown only when results exist. Coming back from a course update screen sets the
 * host's mResultOk and reloads the list. The code casts getActivity() to
 * SchoolCourseListTabActivity for these steps and to BaseActivity for the adapter, so the fragment
 * must be hosted by that activity.
 */
package com.zaldatra.wskj.function.school_merger.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.school_merger.activity.SchoolCourseListTabActivity;
import com.zaldatra.wskj.function.school_merger.adapter.SchoolCourseListAdapter;
import com.zaldatra.wskj.function.school_merger.bean.CourseListTotalBean;
import com.zaldatra.wskj.function.school_merger.enums.CourseStatusEnum;
import com.zaldatra.wskj.function.school_merger.request.CourseRequest;
import com.zaldatra.wskj.function.school_merger.utils.CourseSkipUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

public class SchoolCourseListFragment extends CCRecyclerViewFragment {

    private SchoolCourseListAdapter mAdapter;
    private CourseStatusEnum mStatusEnum;

    @Override
    protected boolean setBg() {
        return false;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isVisibleToUser) {
        super.lazyLoadGetDataMore(isVisibleToUser);
        // Only an empty list triggers a fetch. Otherwise the existing rows stay, and the search
        // bar is shown again, because the bar belongs to the host activity and not to this
        // fragment.
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            refreshData();
        } else if (mAdapter != null && mAdapter.getItemCount() > 0) {
            showSearchVisvible(true);
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);

        setRefreshLayout(R.color.transparent);

        // The status is passed straight to the request as the list filter; it is null if the
        // argument is missing.
        mStatusEnum = (CourseStatusEnum) FragmentUtil.getSerializable(this, "course_status");

        int space = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true, true));

        mAdapter = new SchoolCourseListAdapter((BaseActivity) getActivity(), this,
                mContext, null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void getData() {
        showLoading();

        // The rows sit one level deeper here than in the notes response: totals and paging are in
        // bean.data, and the rows are in bean.data.data. Page 1 replaces the list, later pages are
        // appended, and the next request page becomes current_page + 1.
        CourseRequest.getSchoolCourseList(getPage(), mStatusEnum, null,
                new OnHttpServiceListener<CourseListTotalBean>() {
                    @Override
                    public void result(CourseListTotalBean bean) {
                        dismissLoading(null);
                        if (bean == null || bean.data == null || bean.data.total < 1) {
                            setEmptyDefault(1);
                        } else {
                            setEmptyDefault(0);
                            if (bean.data.data != null && bean.data.data.size() > 0) {

                                if (bean.data.current_page <= 1) {
                                    mAdapter.replaceAll(bean.data.data);
                                } else {
                                    mAdapter.addAll(bean.data.data);
                                }

                                setPage(bean.data.current_page + 1);
                            }
                        }
                    }

                    @Override
                    public void error(String errorMsg) {
                        dismissLoading(errorMsg);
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
    public void setEmptyDefault(int type) {
        super.setEmptyDefault(type);
        showSearchVisvible(type == 0);
    }

    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for this request code counts, whatever resultCode the update screen returned;
        // the flag is set on the host activity before the reload.
        if (requestCode == CourseSkipUtils.REQUEST_CODE_COURSE_UPDATE) {
            ((SchoolCourseListTabActivity) getActivity()).mResultOk = Activity.RESULT_OK;
            refreshData();
        }
    }

    private void showSearchVisvible(boolean b) {
        // getActivity() returns null once the fragment is detached, and the check then skips
        // updating the bar.
        SchoolCourseListTabActivity activity = ((SchoolCourseListTabActivity) getActivity());
        if (activity != null) {
            activity.showSearchVisvible(b);
        }
    }
}
