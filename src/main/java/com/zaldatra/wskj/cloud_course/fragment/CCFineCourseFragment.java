/*
 * Shows a paged course list that mType selects: 1 loads the category index for mCatId, 2 loads the
 * user's collected courses. The two requests share one listener, which replaces the rows on page 1
 * and appends them on later pages. The collect callback sends a collection request for the course
 * and reloads after a delay. Tapping a course opens the detail screen for a result, and an OK
 * result reloads. outerRefresh lets the host reload a list that is already filled.
 */
package com.zaldatra.wskj.cloud_course.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.cloud_course.activity.CCCourseDetailActivity;
import com.zaldatra.wskj.cloud_course.adapter.CCFineCourseAdapter;
import com.zaldatra.wskj.cloud_course.bean.CCFineCourseBean;
import com.zaldatra.wskj.cloud_course.bean.CCFineCourseTotalBean;
import com.zaldatra.wskj.cloud_course.request.CCCourseDetailRequest;
import com.zaldatra.wskj.cloud_course.request.CCMyCourseListRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import org.byteam.superadapter.OnItemClickListener;

/**
 *  精品课程-精品课程
 */
public class CCFineCourseFragment extends CCRecyclerViewFragment implements CCFineCourseAdapter.CCCourseCollectListener, OnItemClickListener {

    /**
     * Checked in onActivityResult so only results from the detail screen cause a reload.
     */
    private static final int REQUEST_CODE_UPDATE = 1;
    private CCFineCourseAdapter mAdapter;

    private String mCatId;
    /**
     * Chooses the request in getData. Any value other than 1 or 2 makes getData send nothing.
     */
    private int mType;

    public CCFineCourseFragment setData(String catId, int type) {
        mCatId = catId;
        mType = type;
        return this;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        // The fragment registers itself as both the adapter's collect listener and its item-click
        // listener.
        mAdapter = new CCFineCourseAdapter(mContext, null, mType);
        mAdapter.setNeedSkip(false);
        mAdapter.setListener(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void lazyLoadGetDataMore(boolean needLoad) {
        super.lazyLoadGetDataMore(needLoad);

        // Loads only while the list is empty; a filled list is refreshed through outerRefresh
        // instead.
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            reloadData();
        }
    }

    @Override
    public void getData() {
        // The listener is untyped, so the result is cast below. A body of any other type would
        // throw ClassCastException.
        OnHttpServiceListener listener = new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                CCFineCourseTotalBean bean = (CCFineCourseTotalBean) data;
                if (bean != null && bean.list != null && bean.list.size() > 0) {
                    setEmptyDefault(0);
                    if (bean.page > 1) {
                        mAdapter.addAll(bean.list);
                    } else {
                        mAdapter.replaceAll(bean.list);
                    }
                    setPage(bean.page + 1);

                } else if (getPage() <= 1){
                    mAdapter.clear();
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
                setEmptyDefault(2);
            }
        };

        // showLoading runs only when a request is actually sent, so other mType values never show
        // a loader that nothing would dismiss.
        if (mType == 1) {
            showLoading();
            CCMyCourseListRequest.getMoocCurIndex(getPage(), mCatId, listener);
        } else if (mType == 2) {
            showLoading();
            CCMyCourseListRequest.getUserCollectCur(getPage(), listener);
        }
    }

    public void outerRefresh() {
        // Does nothing on an empty list; loading an empty list is left to lazyLoadGetDataMore.
        if (mAdapter != null && mAdapter.getItemCount() >= 1) {
            reloadData();
        }
    }

    private void reloadData() {
        // Resetting to page 1 before getData makes the response replace the rows instead of
        // appending them.
        setPage(1);
        setDataType(0);
        getData();
    }

    @Override
    public void collect(CCFineCourseBean bean) {
        showLoading();

        CCCourseDetailRequest.userCollectCur(mContext, bean.mc_id, bean.code, 1, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading("取消收藏成功");
                // Waits 1000 ms after a successful call before reloading from page 1. Failures do
                // not reload.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        reloadData();
                    }
                }, 1000);
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
            }
        });
    }

    @Override
    public void onItemClick(View itemView, int viewType, int position) {
        CCFineCourseBean bean = mAdapter.getItem(position);
        // Keys and values are paired by index: CC_CODE gets bean.code and KEY_MC_ID gets
        // bean.mc_id.
        skipForResult(new String[]{"CC_CODE", "KEY_MC_ID"},
                new String[]{bean.code, bean.mc_id}, CCCourseDetailActivity.class, false, REQUEST_CODE_UPDATE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UPDATE && resultCode == Activity.RESULT_OK) {
            reloadData();
        }
    }
}
