/*
 * Shows a course list for one kind and course in a spaced, non-paged list. When opened from the
 * home page it loads the free courses. Opened from anywhere else, it loads the user's own courses
 * instead. Both requests report to the same listener, which fills the adapter or shows the empty,
 * error or no-network state.
 */
package com.zaldatra.wskj.textual.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.platform.adapter.CertificateCourseAdapter;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.textual.request.CourseRequest;
import com.zaldatra.wskj.textual.request.NewCertifcateHomeRequest;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.bean.VEHomeStudyCourseBean;

public class CourseListFragment extends CCRecyclerViewFragment {

    /**
     * mFrom decides which of the two course requests getData sends, so it must not be null for the
     * user-course path to be chosen on purpose.
     */
    @SuppressLint("ValidFragment")
    public CourseListFragment(String kindId, String courseId, BaseExamTabActivity.FROM from){
        mKindId = kindId;
        mCourseId = courseId;
        mFrom = from;
    }

    public CourseListFragment(){}

    private String mCourseId;
    private String mKindId;

    private CertificateCourseAdapter mAdapter;
    /**
     * 来源  如果是从首页来，则请求免费课程列表  其他就请求用户的课程列表
     */
    private BaseExamTabActivity.FROM mFrom;

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        setLoadMore(false);

        // Converts 12dp to pixels using the player library's DensityUtil, then uses the value for
        // both horizontal and vertical item spacing.
        int spacing = DensityUtil.dip2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(spacing, spacing, true, true));
        mAdapter = new CertificateCourseAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);

        refreshData();
    }

    @Override
    public void getData() {
        showLoading();
        // Built once and handed to whichever request is chosen below, so both sources end in the
        // same screen states.
        OnHttpServiceListener listener = new OnHttpServiceListener<VEHomeStudyCourseBean>() {
            @Override
            public void result(VEHomeStudyCourseBean  vehomeStudyCourseBean) {
                dismissLoading(null);
                if(vehomeStudyCourseBean != null && vehomeStudyCourseBean.list != null && vehomeStudyCourseBean.list.size() > 0){
                    // The empty state is cleared before the adapter is filled, so the list is
                    // visible as soon as the items arrive.
                    setEmptyDefault(0);
                    mAdapter.replaceAll(vehomeStudyCourseBean.list);

                }else{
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
        };
        // Only FROM.homepage selects the free course list; every other source, and a null mFrom,
        // selects the user's course list.
        if(mFrom == BaseExamTabActivity.FROM.homepage){
            NewCertifcateHomeRequest.getFreeCourseList(mKindId, mCourseId, listener);
        }else{
            CourseRequest.getUserCourseList(mKindId, mCourseId, listener);
        }
    }

    @Override
    protected boolean setBg() {
        return false;
    }
}
