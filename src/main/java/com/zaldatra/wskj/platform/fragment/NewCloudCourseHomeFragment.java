/*
 * Shows the cloud-course home as a single recycler list of row types built from one course-index
 * request, and plays videos in a dialog. getData runs on creation. It passes the row types, the
 * header count and the response bean to the adapter. While the video dialog is showing, the
 * fragment's resume and stop events are passed on to it.
 */
package com.zaldatra.wskj.platform.fragment;

import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.platform.adapter.NewCloudCourseHomeAdapter;
import com.zaldatra.wskj.platform.bean.CourseIndexTwoBean;
import com.zaldatra.wskj.platform.request.PlatformRequest;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NewCloudCourseHomeFragment extends CCRecyclerViewFragment implements BQSkipUtils.BQSkipSelectListener {
    private NewCloudCourseHomeAdapter mAdapter;
    @Override
    protected boolean setBg() {
        return false;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        // Load-more is turned off and the refresh header is transparent. The adapter starts
        // without data, and refreshData starts the first load.
        setLoadMore(false);
        setFreshHeaderColor(R.color.transparent);
        mAdapter = new NewCloudCourseHomeAdapter(mContext, null, this);
        mRecyclerView.setAdapter(mAdapter);
        refreshData();

    }

    @Override
    public void getData() {
        showLoading();
        PlatformRequest.getCourseIndexTwo(new OnHttpServiceListener<CourseIndexTwoBean>() {
            @Override
            public void result(CourseIndexTwoBean courseBeanList) {
                dismissLoading(null);
                if (courseBeanList != null) {
                    // Row types are 0 for the banner, 1 for articles, and 2 for each course group
                    // that has courses. For example, banner and articles plus three groups, two
                    // with courses, give [0, 1, 2, 2] with headerSize 2.
                    List<Integer> mList = new ArrayList<>();
                    int headerSize = 0;
                    if (courseBeanList.advs != null && courseBeanList.advs.size() > 0) {
                        headerSize++;
                        mList.add(0);
                    }
                    if (courseBeanList.articles != null && courseBeanList.articles.size() > 0) {
                        headerSize++;
                        mList.add(1);
                    }
                    for (int i = 0; i < courseBeanList.list.size(); i++) {
                        if (courseBeanList.list.get(i).curs != null && courseBeanList.list.get(i).curs.size() > 0) {
                            mList.add(2);
                        }
                    }
                    // Shows the empty state with code 1 when no row type was added.
                    if (mList.size() > 0) {
                        setEmptyDefault(0);
                        mAdapter.replaceAll(mList, headerSize, courseBeanList);
                    } else {
                        setEmptyDefault(1);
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
    private VideoDialogUtil mVideoDialogUtil;
    /**
     * Rejects an empty video URL and a missing network before showing a new dialog.
     */
    @Override
    public void playVideo(String title, String video) {

        if(TextUtils.isEmpty(video)){
            toast("视频参数错误");
            return;
        }
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
            return;
        }

        mVideoDialogUtil = new VideoDialogUtil(getActivity(), mContext, video, null, title);
        mVideoDialogUtil.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle events reach the dialog only while it is showing.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mVideoDialogUtil!=null && mVideoDialogUtil.isShowing()){
            mVideoDialogUtil.onStop();
        }
    }

}
