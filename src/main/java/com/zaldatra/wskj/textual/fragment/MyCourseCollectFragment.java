/*
 * Shows the courses the user has collected for one kind and course, with 12dp spacing between
 * cards. getData loads the list in a single request and swaps it into the adapter. A tap opens
 * MyCourseCollectACtivity for that course's vsuit_id and title. Error and no-network results
 * switch to the base fragment's empty states 3 and 2.
 */
package com.zaldatra.wskj.textual.fragment;

import android.view.View;

import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.textual.activity.MyCourseCollectACtivity;
import com.zaldatra.wskj.textual.adapter.MyCourseCollectAdapter;
import com.zaldatra.wskj.textual.bean.CourseCollectBean;
import com.zaldatra.wskj.textual.request.CollectRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import org.byteam.superadapter.OnItemClickListener;

public class MyCourseCollectFragment extends CCRecyclerViewFragment {

    private MyCourseCollectAdapter mAdapter;
    private String mCourseId;
    private String mKindId;

    public MyCourseCollectFragment(String kindId, String courseId) {
        this.mKindId = kindId;
        this.mCourseId = courseId;
    }

    @Override
    protected boolean setBg() {
        return false;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);

        int dp12 = DensityUtil.dp2px(mContext, 12);
        // Adds 12dp spacing around each card; the base background is turned off through setBg
        // returning false.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(dp12, dp12, true, true));
        mAdapter = new MyCourseCollectAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                CourseCollectBean.CourseBean b = mAdapter.getItem(position);
                // The activity is opened with this fragment's kind and course ids plus the tapped
                // entry's vsuit_id and title.
                MyCourseCollectACtivity.skipToCurent(mContext, mKindId, mCourseId, b.vsuit_id, b.getTitle());
            }
        });

        refreshData();
    }

    @Override
    public void getData() {
        showLoading();
        CollectRequest.getCollectCourseList(mKindId, mCourseId, new OnHttpServiceListener<CourseCollectBean>() {
            @Override
            public void result(CourseCollectBean data) {
                dismissLoading(null);
                // A null response, a null list or an empty list all show empty state 1 and leave
                // the adapter as it was.
                if (data != null && data.list != null && data.list.size() > 0) {
                    setEmptyDefault(0);
                    mAdapter.replaceAll(data.list);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                setEmptyDefault(2);
            }

        });
    }
}
