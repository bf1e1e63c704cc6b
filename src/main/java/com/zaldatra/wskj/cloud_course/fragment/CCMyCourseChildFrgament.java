/*
 * Shows the user's enrolled courses as a paged list inside the my-courses tabs, building on
 * CCRecyclerViewFragment for the list, paging and placeholder helpers. reloadData resets to page 1
 * and calls getData, which replaces the rows on page 1 and appends them on later pages. Lazy loads
 * fetch only while the list is empty and outerRefresh only once it has rows. Returning from a
 * course detail screen always reloads.
 */
package com.zaldatra.wskj.cloud_course.fragment;

import android.content.Intent;
import android.view.View;

import com.zaldatra.wskj.cloud_course.activity.CCMyCourseListActivity;
import com.zaldatra.wskj.cloud_course.adapter.CCMyCourseAdapter;
import com.zaldatra.wskj.cloud_course.bean.CCFineCourseBean;
import com.zaldatra.wskj.cloud_course.bean.CCFineCourseTotalBean;
import com.zaldatra.wskj.cloud_course.request.CCMyCourseListRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

public class CCMyCourseChildFrgament extends CCRecyclerViewFragment {
    private CCMyCourseAdapter mAdapter;
    private static final int REQUEST_CODE_UPDATE = 1;

    /**
     * Runs the base behaviour, then fetches only when nothing has been loaded yet, so revisiting a
     * filled tab keeps its rows.
     */
    protected void lazyLoadGetDataMore(boolean ifSwipeRefresh) {
        super.lazyLoadGetDataMore(ifSwipeRefresh);
        if(mAdapter != null && mAdapter.getItemCount() < 1) {
            reloadData();
        }
    }

    /**
     * Refreshes only a list that already has rows; an empty one is left for the lazy load.
     */
    public void outerRefresh() {
        if(mAdapter != null && mAdapter.getItemCount() >= 1) {
            reloadData();
        }
    }

    private void reloadData() {
        setPage(1);
        setDataType(0);
        getData();
    }

    protected void initViewsAndEvents(View mView) {
        super.initViewsAndEvents(mView);
        mAdapter = new CCMyCourseAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(View view, int i, int position) {
                CCFineCourseBean bean = mAdapter.getItem(position);
                // Keys and values are matched by position, so both arrays must keep the same order
                // and length.
                String[] keys = {"CC_TITLE", "KEY_MC_ID", "CC_CODE", "CC_CHAPTER_ID", "CC_CHAPTER_SUB_ID"};
                Serializable[] values = {bean.course, bean.mc_id, bean.code, bean.chapter_id, bean.chaptersub_id};
                skipForResult(keys, values, CCMyCourseListActivity.class, false, REQUEST_CODE_UPDATE);
            }
        });
    }

    public void getData() {
        showLoading();
        CCMyCourseListRequest.getUserCurs(getPage(), new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                dismissLoading(null);
                CCFineCourseTotalBean backBean = (CCFineCourseTotalBean) obj;
                if (backBean != null && backBean.list != null && backBean.list.size() > 0) {
                    setEmptyDefault(0);
                    // The server's page number drives merging: page 1 replaces the rows, while
                    // page 2 appends them and sets the next request to page 3.
                    if (backBean.page > 1) {
                        mAdapter.addAll(backBean.list);
                    } else {
                        mAdapter.replaceAll(backBean.list);
                    }
                    setPage(backBean.page + 1);
                } else {
                    // An empty answer on a later page keeps the rows already shown; only an empty
                    // first page shows the no-content placeholder.
                    if (getPage() <= 1) {
                        setEmptyDefault(1);
                    }
                }
            }

            @Override
            public void error(String reason) {
                dismissLoading(reason);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String reason) {
                dismissLoading(reason);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 whenever the detail screen returns, whatever resultCode it sets.
        if (requestCode == REQUEST_CODE_UPDATE) {
            reloadData();
        }
    }
}
